// Stand-in for a Play services measurement internal (not served; R8 name kept): the measurement store on SQLite.
package com.google.android.gms.measurement.internal;

import android.database.sqlite.SQLiteDatabase;

public class b_2 extends Component {
    public SQLiteDatabase database;
    public i3.c6_2 serializer = new i3.c6_2();

    public void k() {
    }

    public i3.c6_2 j() {
        return this.serializer;
    }

    public h_2 g() {
        return zzq();
    }

    public SQLiteDatabase q() {
        return this.database;
    }
}
