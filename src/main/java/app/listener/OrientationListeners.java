/*
 * Keeps the callbacks that receive each new fused orientation.
 */
package app.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners that receive each fused orientation.
 */
public class OrientationListeners {
    /**
     * Insertion order is kept and duplicates are allowed, since this is a plain ArrayList.
     */
    public final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onOrientationChanged(float[] orientation);
    }
}
