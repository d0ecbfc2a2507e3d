/*
 * Wraps a remote IBinder for the IObjectWrapper interface, passing the binder and its interface
 * descriptor to the superclass.
 */
package objectwrapper;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapperProxy extends zza implements IObjectWrapper {
    public ObjectWrapperProxy(IBinder obj) {
        super(obj, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
