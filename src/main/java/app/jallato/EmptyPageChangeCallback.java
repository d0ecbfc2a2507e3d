package app.jallato;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Declares no members, so everything ViewPager2.g_2 provides applies unchanged.
 */
public class EmptyPageChangeCallback implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(android.view.View page, float position) {
    }
}
