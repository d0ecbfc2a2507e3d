// Stand-in for the camera library's capture-request options (R8 name kept; only the builder type).
package n;

public final class a_2 {
   public static final class a_3 {
   }
}
