package app.exam2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

/**
 * Settings click handler. Mode 0 opens the subscription screen, and any other mode opens the
 * privacy notice in a viewer app.
 */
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
                androidx.fragment.app.b0_2 supportFragmentManager = $this$showPremiumFragment.g().getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
                // SubscriptionFragment goes into the container holding the settings view, the
                // parent of J, and is tagged with its simple class name.
                transaction.g(((ViewGroup) $this$showPremiumFragment.J.getParent()).getId(), subFragment, SubscriptionFragment.class.getSimpleName());
                transaction.c(null);
                transaction.d();
                // The flag is set only after the subscription screen has been placed.
                $this$showPremiumFragment.premiumShown = true;
                break;
            }

            default: {
                androidx.fragment.app.n_2 $this$openPrivacyNotice = owner;
                int i = SettingsFragment.DEFAULT_VALUE;

                Uri url = Uri.parse("https://www.app-site.example/privacy");
                $this$openPrivacyNotice.s0(new Intent(Intent.ACTION_VIEW, url));
                break;
            }
        }
    }
}
