/*
 * Click handler for two help controls on the advanced exam screen: mode 0 starts InclAngleActivity
 * for a result under AdvancedExamFragment.REQUEST_PRISM, and any other mode opens a fixed URL with
 * ACTION_VIEW.
 */
package app.exam2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.js.mini.eyeexamapp.InclAngleActivity;

public final class HelpClickListener implements View.OnClickListener {

    public final AdvancedExamFragment owner;
    public final int mode;

    public HelpClickListener(AdvancedExamFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0: {
                androidx.fragment.app.Fragment fragment = owner;
                // The result is delivered to the owning fragment's onActivityResult with this
                // request code.
                fragment.startActivityForResult(new Intent(fragment.getActivity(), InclAngleActivity.class), AdvancedExamFragment.REQUEST_PRISM, null);
                break;
            }

            default: {
                androidx.fragment.app.Fragment fragment = owner;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/0bjzZkQnGsE"));
                try {
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException ignored) { /*ignore*/ }
                break;
            }
        }
    }
}
