// Stand-in for the Play services API key (not served; R8 name kept; type only).
package app.tasks;

public class a_2 {
}
