// Stand-in for a Play services API client (not served; type only).
package app.gms;

public abstract class GmsClient extends com.google.android.gms.common.internal.a_2 {
}
