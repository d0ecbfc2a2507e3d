// Stand-in for the event-transport runtime's event store (type only; R8 name kept).
package j2;

public interface d_2 {
}
