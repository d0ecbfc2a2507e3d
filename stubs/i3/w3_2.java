// Stand-in for a Play services measurement internal (not served; R8 name kept): an Install Referrer connection: the reader and the package asked about.
package i3;

public class w3_2 {
    public com.google.android.gms.measurement.internal.l_2 g;
    public String f;
}
