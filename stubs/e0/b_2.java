// Stand-in for the concurrent-futures callback-to-future adapter (R8 name kept): the completer and resolver types.
package e0;

public final class b_2 {
    public static final class a_2 {
        public Object value;
        public Throwable failure;

        public boolean b(Object value) {
            this.value = value;
            return true;
        }
    }

    public interface c_2 {
        Object d(a_2 completer);
    }
}
