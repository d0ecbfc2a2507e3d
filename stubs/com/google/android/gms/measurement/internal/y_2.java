// Stand-in for a Play services measurement internal (not served; R8 name kept): the measurement URL and version helper.
package com.google.android.gms.measurement.internal;

public class y_2 extends Component {
    public long v0() {
        return 0L;
    }

    /** Keeps the newest deferred deep link: true when this one is newer than the stored one and was stored. */
    public boolean V(String deepLink, double timestamp) {
        android.content.SharedPreferences prefs = this.a.a.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0);
        if (timestamp <= Double.longBitsToDouble(prefs.getLong("timestamp", Double.doubleToRawLongBits(0.0d)))) {
            return false;
        }
        return prefs.edit().putString("deeplink", deepLink).putLong("timestamp", Double.doubleToRawLongBits(timestamp)).commit();
    }
}
