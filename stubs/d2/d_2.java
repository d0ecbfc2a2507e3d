// Stand-in for the event-transport runtime's backend registry (type only; R8 name kept).
package d2;

public interface d_2 {
}
