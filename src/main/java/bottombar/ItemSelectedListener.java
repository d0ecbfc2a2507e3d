/*
 * A single callback that receives the tapped position and returns a boolean to the caller.
 */
package bottombar;

/**
 * Told when an item of the bottom bar is tapped.
 */
public interface ItemSelectedListener {
    boolean onItemSelected(int position);
}
