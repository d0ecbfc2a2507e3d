// Stand-in for a Play services measurement parcel (not served; R8 name kept): the calling app's info.
package i3;

public class h6_2 {
    public String f;
}
