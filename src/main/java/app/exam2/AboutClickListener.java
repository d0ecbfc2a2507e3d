/*
 * Handles clicks on two settings-screen controls, chosen by the mode given at construction: mode 0
 * opens a support email from the owning fragment's activity, and any other mode shows a short
 * toast with the open source libraries text.
 */
package app.exam2;

import android.view.View;
import android.widget.Toast;

import app.jallato.AppUtils;
import com.js.mini.eyeexamapp.R;

public final class AboutClickListener implements View.OnClickListener {

    public final SettingsFragment owner;
    public final int mode;

    public AboutClickListener(SettingsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        // Only 0 is special; every other mode value falls through to the toast.
        switch (mode) {
            case 0: {
                androidx.fragment.app.Fragment fragment = owner;
                AppUtils.sendSupportEmail(fragment.getActivity());
                break;
            }

            default: {
                androidx.fragment.app.Fragment fragment = owner;
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.open_source_libraries), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
