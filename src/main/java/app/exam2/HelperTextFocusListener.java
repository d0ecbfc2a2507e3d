/*
 * Recolors the eye-size field's helper text when focus changes: primary color while focused, gray
 * otherwise. Each instance holds the EyeSizeFragment whose field it updates.
 */
package app.exam2;

import android.content.res.ColorStateList;
import android.view.View;

import com.js.mini.eyeexamapp.R;

public final class HelperTextFocusListener implements View.OnFocusChangeListener {
    public final EyeSizeFragment fragment;

    public HelperTextFocusListener(EyeSizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        fragment.eyeSizeField.setHelperTextColor(
                ColorStateList.valueOf(fragment.getResources().getColor(hasFocus ? R.color.colorPrimary : R.color.text_color_gray)));
    }
}
