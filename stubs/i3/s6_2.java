// Stand-in for a Play services measurement parcel (not served; R8 name kept): a conditional user property.
package i3;

public class s6_2 {
    public e6_2 h;
}
