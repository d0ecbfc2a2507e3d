/*
 * Every call to setContentView with a layout id refreshes faIndeterminateProgress from the new
 * layout.
 */
package base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.js.mini.eyeexamapp.R;

/**
 * Base of the app's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {
    // The indeterminate progress view of the layout, or null when the layout has none.
    public View faIndeterminateProgress;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this overload updates the field; setting a View directly leaves the earlier lookup
        // in place.
        faIndeterminateProgress = findViewById(R.id.faIndeterminateProgress);
    }
}
