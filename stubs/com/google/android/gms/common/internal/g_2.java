// Stand-in for the Play services precondition helper (not served; R8 name kept).
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class g_2 {
    public static String f(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
