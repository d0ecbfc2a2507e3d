// Stand-in for the event-transport runtime's synchronization guard (R8 name kept).
package k2;

public interface b_2 {
    interface a_2 {
        Object e();
    }
}
