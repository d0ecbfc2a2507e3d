// Stand-in for a Play services API descriptor holder (not served).
package app.gms;

import com.google.android.gms.common.api.a_2;

public final class GmsConstants {
    public static final a_2 API = new a_2();
}
