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

    /** The campaign parameters (utm_*, gclid) of a referrer URI, or null when it has none. */
    public android.os.Bundle u(android.net.Uri uri) {
        if (uri == null || uri.getQuery() == null) {
            return null;
        }
        android.os.Bundle campaign = new android.os.Bundle();
        String[][] keys = {{"utm_campaign", "campaign"}, {"utm_source", "source"}, {"utm_medium", "medium"}, {"utm_term", "term"}, {"utm_content", "content"}, {"gclid", "gclid"}};
        for (String[] key : keys) {
            String value = uri.getQueryParameter(key[0]);
            if (!android.text.TextUtils.isEmpty(value)) {
                campaign.putString(key[1], value);
            }
        }
        return campaign.isEmpty() ? null : campaign;
    }

    /** A parameter value kept as is when it is a String, Long, Double or Boolean (ints widened to Long); null otherwise. */
    public Object A(String name, Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value instanceof String || value instanceof Long || value instanceof Double || value instanceof Boolean ? value : null;
    }

    public void F(android.os.Bundle bundle, String name, Object value) {
        if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(name, (Boolean) value);
        } else if (value != null) {
            bundle.putString(name, value.toString());
        }
    }

    /** Builds an event parcel from its parts. */
    public i3.l_2 y(String appId, String name, android.os.Bundle params, String origin, long time, boolean checkName, boolean checkParams) {
        return new i3.l_2(name, new i3.k_2(params == null ? new android.os.Bundle() : new android.os.Bundle(params)), origin, time);
    }

    /** Hands the app instance id to the caller's receiver. */
    public void J(com.google.android.gms.internal.measurement.zzw receiver, String appInstanceId) {
        android.os.Bundle result = new android.os.Bundle();
        result.putString("r", appInstanceId);
        try {
            receiver.zza(result);
        } catch (android.os.RemoteException e) {
            zzq().i.log("Error returning string value to wrapper", e);
        }
    }
}
