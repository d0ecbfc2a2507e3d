// Stand-in for a Play services step owner (not served; R8 name kept): the fragment step it completes.
package app.tasks;

public class v_2 {
    public e0_2 a;
}
