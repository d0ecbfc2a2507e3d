// Stand-in for the event-transport runtime's schedule callback (type only; R8 name kept).
package z1;

public interface g_2 {
}
