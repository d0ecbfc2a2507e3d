/*
 * Opens the list activity, switches its pager to the second page and forces a layout of the
 * guidelines list so its rows exist. It then taps a video row's image and the feedback button and
 * reads back the intent each tap starts.
 */
package app.exam2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The guidelines page, from the app's start: video rows and feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GuidelinesFragmentTest {

    @Test
    public void videoRowAndFeedbackStartTheirIntents() {
        ExamsListActivity activity = Robolectric.buildActivity(ExamsListActivity.class).setup().get();
        // The page is set without smooth scrolling, and idle runs the pending work so the
        // guidelines fragment has a view.
        activity.pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.guidelinesFragment.getView().findViewById(R.id.fra_guideliness_rv);
        // Measure and a fixed 1080 × 1920 layout give the list bound view holders. Without a
        // layout, findViewHolderForAdapterPosition would find nothing to tap.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // Position 1 is the second row. Its image opens an ACTION_VIEW intent carrying that row's
        // video address.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_container).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://youtu.be/exampleVideo2", video.getDataString());

        activity.guidelinesFragment.getView().findViewById(R.id.send_feedback).performClick();
        // Feedback is wrapped in a chooser. The inner ACTION_SENDTO intent travels in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
