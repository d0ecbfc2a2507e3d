/*
 * Uses a Firebase transaction as a read. doTransaction copies the node's integer into app
 * preferences under "swps" and returns the data unchanged, so no new value is written. onComplete
 * ignores the outcome.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamsListActivity;

/**
 * Specified {@link Transaction.Handler} implementation for
 * {@link com.js.mini.eyeexamapp.ExamsListActivity}.
 * <p>
 * This handler reads the SWPS value from the server during the transaction.
 * <p>
 * It saves the latest value of SWPS on the device.
 */
public class SwpsSaveHandler implements Transaction.Handler {

    public SwpsSaveHandler(ExamsListActivity activity) {
    }

    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {
        // doTransaction can run more than once, first on cached data that may be null. A null
        // value stores nothing, and each later run overwrites the stored number.
        Integer value = mutableData.getValue(Integer.class);
        if (value != null) {
            int intValue = value;
            SharedPreferences.Editor editor = ExamApp.instance.preferences.edit();
            // The value is stored as a float, so readers must use getFloat; 12 becomes 12.0f.
            editor.putFloat("swps", intValue);
            editor.apply();
        }
        return Transaction.success(mutableData);
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean committed,
                           DataSnapshot dataSnapshot) {
    }
}
