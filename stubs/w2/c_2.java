// Stand-in for the Play services connection telemetry configuration (not served; R8 name kept).
package w2;

public class c_2 {
    public boolean g;
    public boolean h;
    public int[] i;
    public int j;
    public int[] k;
}
