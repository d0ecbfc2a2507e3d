/*
 * Recolours the bridge size field's helper text as its edit text gains or loses focus, reaching
 * the field through the fragment it holds.
 */
package app.exam2;

import android.content.res.ColorStateList;
import android.view.View;

import com.js.mini.eyeexamapp.R;

public final class BridgeSizeFocusListener implements View.OnFocusChangeListener {
    public final EyeSizeFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Helper colour is the primary colour while the field is focused and gray otherwise.
        fragment.bridgeSizeField.setHelperTextColor(
                ColorStateList.valueOf(
                        fragment.getResources().getColor(hasFocus ? R.color.colorPrimary : R.color.text_color_gray)
                )
        );
    }

    public BridgeSizeFocusListener(EyeSizeFragment fragment) {
        this.fragment = fragment;
    }
}
