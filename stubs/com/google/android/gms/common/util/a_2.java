// Stand-in for the Play services array helper (not served; R8 name kept).
package com.google.android.gms.common.util;

public final class a_2 {
    public static boolean a(int[] values, int value) {
        if (values != null) {
            for (int v : values) {
                if (v == value) {
                    return true;
                }
            }
        }
        return false;
    }
}
