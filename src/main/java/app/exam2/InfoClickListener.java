/*
 * Click handler for the settings screen: mode 0 shows a SubscriptionFragment in place of the
 * settings fragment and sets premiumShown on the owner, and any other mode opens a fixed privacy
 * notice URL with ACTION_VIEW.
 */
package app.exam2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

public final class InfoClickListener implements View.OnClickListener {

    public final SettingsFragment owner;
    public final int mode;

    public InfoClickListener(SettingsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {

        switch (mode) {

            case 0: {
                SettingsFragment $this$showPremiumFragment = owner;
                int i = SettingsFragment.DEFAULT_VALUE;

                SubscriptionFragment subFragment = new SubscriptionFragment();
                androidx.fragment.app.FragmentManager supportFragmentManager = $this$showPremiumFragment.getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // The container id comes from the parent of the settings view, so the view must
                // exist and its parent must have an id; the new fragment is tagged with its
                // class's simple name.
                transaction.replace(((ViewGroup) $this$showPremiumFragment.getView().getParent()).getId(), subFragment, SubscriptionFragment.class.getSimpleName());
                // Adding to the back stack lets Back reverse the replace and return to the
                // settings screen.
                transaction.addToBackStack(null);
                transaction.commit();
                // Set only after commit has been called; commit itself runs the transaction later,
                // not here.
                $this$showPremiumFragment.premiumShown = true;
                break;
            }

            default: {
                androidx.fragment.app.Fragment $this$openPrivacyNotice = owner;
                int i = SettingsFragment.DEFAULT_VALUE;

                Uri url = Uri.parse("https://www.app-site.example/privacy");
                try {
                    $this$openPrivacyNotice.startActivity(new Intent(Intent.ACTION_VIEW, url));
                } catch (ActivityNotFoundException ignored) { /*ignore*/ }
                break;
            }
        }
    }
}
