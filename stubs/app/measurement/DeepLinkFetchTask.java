// Stand-in for the measurement deferred deep-link request (library internal, not served): no network request is made.
package app.measurement;

import java.net.URL;

public final class DeepLinkFetchTask implements Runnable {
    public final com.google.android.gms.measurement.internal.q_2 storage;
    public final String appId;
    public final URL url;
    public final NetworkResponseCallback callback;

    public DeepLinkFetchTask(com.google.android.gms.measurement.internal.q_2 storage, String appId, URL url, NetworkResponseCallback callback) {
        this.storage = storage;
        this.appId = appId;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
