// Stand-in for the event-transport runtime's transport context (type only; R8 name kept).
package c2;

public class k_2 {
}
