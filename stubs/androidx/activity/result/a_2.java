// Stand-in for androidx.activity's ActivityResult (not in the served androidx.activity 1.1.0; R8 name kept): the result code and data.
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {
    public final int f;

    public final Intent g;

    public a_2(int resultCode, Intent data) {
        this.f = resultCode;
        this.g = data;
    }
}
