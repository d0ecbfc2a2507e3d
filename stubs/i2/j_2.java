// Stand-in for the event-transport runtime's work scheduler (type only; R8 name kept).
package i2;

public interface j_2 {
}
