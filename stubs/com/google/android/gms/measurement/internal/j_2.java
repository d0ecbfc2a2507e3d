// Stand-in for a Play services measurement internal (not served; R8 name kept): the measurement preferences and advertising-id cache.
package com.google.android.gms.measurement.internal;

public class j_2 extends Component {
    public final BoolPref w = new BoolPref();
    public final BoolPref x = new BoolPref();
    public final LongPref y = new LongPref();
    public String m;
    public boolean n;
    public long o;

    public static final class BoolPref {
        public boolean value;

        public boolean b() {
            return this.value;
        }

        public void a(boolean value) {
            this.value = value;
        }
    }

    public static final class LongPref {
        public long value;

        public long a() {
            return this.value;
        }

        public void b(long value) {
            this.value = value;
        }
    }

    public final LongPref k = new LongPref();
    public final StringPref l = new StringPref();
    public final Consent consent = new Consent();

    public Consent v() {
        return this.consent;
    }

    public static final class StringPref {
        public String value;

        public void b(String value) {
            this.value = value;
        }
    }

    /** The stored consent: analytics storage is granted until revoked. */
    public static final class Consent {
        public boolean analyticsStorage = true;

        public boolean k() {
            return this.analyticsStorage;
        }
    }
}
