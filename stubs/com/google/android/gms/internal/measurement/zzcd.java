// Stand-in for Play services measurement's protobuf records (not served): event parameter lists and their bytes.
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class zzcd {
    /** A list of parameters. */
    public static final class zzc {
        public final List<zze.zza> params;

        zzc(List<zze.zza> params) {
            this.params = params;
        }

        public static zza zzj() {
            return new zza();
        }

        /** The parameters as bytes: the count, then each name and value. */
        public byte[] zzbk() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (DataOutputStream out = new DataOutputStream(bytes)) {
                out.writeInt(this.params.size());
                for (zze.zza param : this.params) {
                    out.writeUTF(param.name);
                    out.writeUTF(String.valueOf(param.value));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }

        public static final class zza {
            private final List<zze.zza> params = new ArrayList<>();

            public zza zzb(int unused) {
                return this;
            }

            public zza zza(zze.zza param) {
                this.params.add(param);
                return this;
            }

            public Object zzy() {
                return new zzc(new ArrayList<>(this.params));
            }
        }
    }

    /** One parameter. */
    public static final class zze {
        public static zza zzm() {
            return new zza();
        }

        public static final class zza {
            public String name;
            public Object value;

            public zza zza(String name) {
                this.name = name;
                return this;
            }
        }
    }
}
