/*
 * A ViewPager2 page transformer that changes no page property.
 */
package app.jallato;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Leaves every page as it is: no page animation.
 */
public class NoOpPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(android.view.View page, float position) {
    }
}
