/*
 * Keeps a fragment's start button in step with a text field, checked again after every edit.
 */
package app.exam2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the start button once an eye size is typed.
 */
public final class EyeSizeTextWatcher implements TextWatcher {
    public final EyeSizeFragment fragment;

    public EyeSizeTextWatcher(EyeSizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes whitespace-only input count as empty: "  " disables the button, " 52"
        // enables it, and clearing the field disables it again.
        fragment.startButton.setEnabled(s.toString().trim().length() > 0);
    }
}
