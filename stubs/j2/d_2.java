// Stand-in for the event-transport runtime's event store (R8 name kept): the transport contexts it holds.
package j2;

public interface d_2 {
    Iterable<c2.k_2> H();

    Object h();
}
