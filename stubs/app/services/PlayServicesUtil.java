// Stand-in for the Play services utility state (not served).
package app.services;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayServicesUtil {
    public static final AtomicBoolean cancelledNotifications = new AtomicBoolean();
}
