// Stand-in for a camera library value type (R8 name kept; type only).
package u;

public class v_2 {
}
