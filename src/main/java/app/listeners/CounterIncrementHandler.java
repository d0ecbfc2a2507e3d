/*
 * Increments a counter in the Firebase Realtime Database through a transaction: doTransaction
 * reads the node as an Integer, writes back one more and reports success. onComplete does nothing,
 * so the outcome of the commit is never seen here.
 */
package app.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.js.mini.eyeexamapp.ExamsListActivity;

/**
 * Specified {@link Transaction.Handler} implementation for
 * {@link com.js.mini.eyeexamapp.ExamsListActivity}.
 * <p>
 * This handler reads the count from the server database during the transaction
 * and increments it by 1, starting at 1 when no value is stored yet.
 */
public class CounterIncrementHandler implements Transaction.Handler {
    public CounterIncrementHandler(ExamsListActivity activity) {
    }

    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {
        // Firebase may call doTransaction more than once, first with cached data that can be null,
        // so the new value is derived only from mutableData.
        Integer count = mutableData.getValue(Integer.class);
        // A missing node starts the counter at 1; a stored 5 becomes 6.
        if (count == null) {
            count = 1;
        } else {
            count = count + 1;
        }

        mutableData.setValue(count);
        return Transaction.success(mutableData);
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean committed,
                           DataSnapshot dataSnapshot) {
    }
}
