// Stand-in for the Play services availability helper (not served; type only).
package app.services;

public class AvailabilityHelper {
}
