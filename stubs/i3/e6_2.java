// Stand-in for a Play services measurement parcel (not served; R8 name kept): a user property.
package i3;

public class e6_2 {
    public String name;
    public Object value;

    /** The value; null clears the property. */
    public Object n0() {
        return this.value;
    }
}
