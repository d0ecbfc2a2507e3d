// Stand-in for the event-transport runtime's synchronization guard (type only; R8 name kept).
package k2;

public interface b_2 {
}
