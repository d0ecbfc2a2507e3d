// Stand-in for a Play services utility (not served): the shared flag its callers read.
package services;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ServicesUtil {
    public static final AtomicBoolean state = new AtomicBoolean();
}
