// Stand-in for the event-transport runtime's store cleaner (R8 name kept).
package j2;

public interface c_2 {
    Object d();
}
