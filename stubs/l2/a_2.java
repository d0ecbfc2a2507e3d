// Stand-in for the event-transport runtime's clock (type only; R8 name kept).
package l2;

public interface a_2 {
}
