// Stand-in for the event-transport runtime's class whose name DefaultScheduler logs under (type only).
package c2;

public class n_2 {
}
