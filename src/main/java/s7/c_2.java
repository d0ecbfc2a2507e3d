package s7;

import bottombar.ItemSelectedListener;

/**
 * The bottom bar's item listener under its other name: a(position) is onItemSelected(position).
 */
public interface c_2 extends ItemSelectedListener {
    boolean a(int position);

    @Override
    default boolean onItemSelected(int position) {
        return a(position);
    }
}
