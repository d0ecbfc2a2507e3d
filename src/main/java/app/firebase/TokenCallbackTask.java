/*
 * Wraps a token callback in a Runnable so it can be posted to a thread or executor; run() hands
 * the stored string to the success or the error method, chosen by kind.
 */
package app.firebase;

import com.google.firebase.database.connection.ConnectionAuthTokenProvider;

/**
 * Task that executes the callback (either on success or on error).
 */
public final class TokenCallbackTask implements Runnable {
    public final int kind;
    public final ConnectionAuthTokenProvider.GetTokenCallback callback;
    public final String value;

    public TokenCallbackTask(ConnectionAuthTokenProvider.GetTokenCallback callback, String value, int kind) {
        this.kind = kind;
        // Both branches store the same callback and value, so kind only changes behaviour inside
        // run().
        switch (kind) {
            case 1:
                this.callback = callback;
                this.value = value;
                break;
            default:
                this.callback = callback;
                this.value = value;
                break;
        }
    }

    @Override
    public void run() {
        // Only kind 0 reports success; kind 1 and every other value send the string to onError as
        // the error text.
        switch (kind) {
            case 0:
                this.callback.onSuccess(this.value);
                return;
            default:
                this.callback.onError(this.value);
                return;
        }
    }
}
