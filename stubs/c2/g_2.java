// Stand-in for the event-transport runtime's event record (type only; R8 name kept).
package c2;

public class g_2 {
}
