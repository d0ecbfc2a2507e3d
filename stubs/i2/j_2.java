// Stand-in for the event-transport runtime's work scheduler (R8 name kept).
package i2;

public interface j_2 {
    void a(c2.k_2 transportContext, int attemptNumber);
}
