/*
 * Shows the settings screen. In onActivityCreated it looks up the views and binds the premium,
 * feedback, privacy policy and open source library entries to InfoClickListener or
 * AboutClickListener. On every resume it fills a progress circle and a remaining-exams count from
 * app.getSwps(), then shows either the premium or the non-premium container. The view fields
 * assigned in onActivityCreated must be set before onResume and updatePremiumViews read them.
 */
package app.exam2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SettingsFragment extends BaseExamFragment {

    public static final int DEFAULT_VALUE = 0;

    public boolean premiumShown;

    public View premiumContainer;
    public View notPremiumContainer;
    public CircleProgressView progressView;
    public TextView examsLeftText;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        notPremiumContainer = getView().findViewById(R.id.not_premium_container);
        premiumContainer = getView().findViewById(R.id.premium_container);
        final View premiumButton = getView().findViewById(R.id.premium_button);
        premiumButton.setOnClickListener(new InfoClickListener(this, 0));
        final View feedbackButton = getView().findViewById(R.id.feedback_container);
        feedbackButton.setOnClickListener(new AboutClickListener(this, 0));

        getView().findViewById(R.id.privacy_policy).setOnClickListener(new InfoClickListener(this, 1));
        getView().findViewById(R.id.open_source_libraries).setOnClickListener(new AboutClickListener(this, 1));

        progressView = getView().findViewById(R.id.circleView);
        examsLeftText = getView().findViewById(R.id.examinations_left);
    }

    @Override
    public void onResume() {
        super.onResume();

        // isAdded keeps the resource lookups and view updates from running while the fragment is
        // not attached to an activity.
        if (isAdded()) {
            final DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(Locale.US);
            final DecimalFormat formatter = new DecimalFormat("#.#", formatSymbols);

            // The value is measured against 2: for example 1.5 gives 75 percent and 2 - round(1.5)
            // = 0 exams left, while 0.4 gives 20 percent and 2 left.
            final float examLeftInPercentage = app.getSwps() / 2.0F * 100.0F;
            final int examsLeft = 2 - Math.round(app.getSwps());
            // Formatting to one decimal with US symbols always yields a dot separator that
            // Float.parseFloat can read back, so 66.666 becomes 66.7 on any device locale.
            progressView.setValue(Float.parseFloat(formatter.format(examLeftInPercentage)));
            // examsLeft picks the plural form and also fills the format placeholder, so the
            // wording matches the number.
            examsLeftText.setText(String.format(getResources().getQuantityString(R.plurals.examinations_left, examsLeft), examsLeft));

            updatePremiumViews();
        }
    }

    /**
     * Finds the subscription dialog by its class-name tag; returns null when the fragment is
     * detached or no fragment with that tag is registered.
     */
    public androidx.fragment.app.Fragment getDialogFragment() {
        if (getActivity() == null) {
            return null;
        }

        return getActivity().getSupportFragmentManager()
                .findFragmentByTag(SubscriptionFragment.class.getSimpleName());
    }

    public void updatePremiumViews() {
        // Exactly one of the two containers is visible afterwards, chosen by hasFullAccess.
        if (ExamApp.instance.hasFullAccess()) {
            notPremiumContainer.setVisibility(View.GONE);
            premiumContainer.setVisibility(View.VISIBLE);
        } else {
            premiumContainer.setVisibility(View.GONE);
            notPremiumContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return (ViewGroup) inflater.inflate(R.layout.fra_settings, container, false);
    }
}
