// Stand-in for a Play services notification-cancel step (not served; R8 name kept).
package com.google.android.gms.common.api.internal;

import android.content.Context;

public class l_2 {
    public Context c;
    public app.services.AvailabilityHelper d;
}
