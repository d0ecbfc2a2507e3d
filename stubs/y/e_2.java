// Stand-in for CameraX's AsyncFunction adapter of a plain function (R8 name); CameraX is not served.
package y;

public class e_2 {
    public final v.h1_2 function;

    public e_2(v.h1_2 function) {
        this.function = function;
    }

    public Object apply(Object input) {
        return function.apply(input);
    }
}
