// Stand-in for the Play services root telemetry configuration (not served; R8 name kept).
package w2;

public class n_2 {
    public int f;
    public boolean g;
    public boolean h;
    public int i;
    public int j;
}
