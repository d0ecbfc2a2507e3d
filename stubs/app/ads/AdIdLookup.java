// Stand-in for the advertising-id client (not served): no advertising id is available.
package app.ads;

import android.content.Context;

import java.io.IOException;

public final class AdIdLookup {
    public static Info fetch(Context context) throws IOException {
        throw new IOException("Advertising id service not available");
    }

    public static final class Info {
        public String id;
        public boolean limitTracking;
    }
}
