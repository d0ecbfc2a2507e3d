/*
 * Gives activities a shared toolbar setup and a keyboard-hiding helper. The toolbar becomes the
 * support action bar with a black title and an up arrow whose click goes through ClickDispatcher
 * to onBackPressed.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.js.mini.eyeexamapp.R;

import base.BaseActivity;

public abstract class BaseToolbarActivity extends BaseActivity {
    public Toolbar toolbar;

    /**
     * Must run after a layout holding R.id.toolbar is set; otherwise toolbar is null and the
     * title-color call throws.
     */
    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this));
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = getCurrentFocus();
        // Without a focused view that has a window token there is nothing to hide the keyboard
        // from, so the window's soft input mode is set to always hidden instead; a focused view
        // that is not an EditText takes the same route.
        if (v == null || v.getWindowToken() == null) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            return;
        }
        if (EditText.class.isAssignableFrom(v.getClass())) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }
}
