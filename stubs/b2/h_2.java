// Stand-in for the event-transport log response (R8 name kept): the next-request wait in ms.
package b2;

public class h_2 {
    public final long a;

    public h_2(long a) {
        this.a = a;
    }
}
