/*
 * Bundles several callbacks in one class; the constructor sets tag and target, and each method
 * casts target to the type its tag implies. accept sends an m0_2, o0_2 or q0_2 call through the
 * client and links it to a TaskCompletionSource. then turns the outcome of enqueuing a Crashlytics
 * report into a Boolean. onSuccess hands a token to a database listener, and onFailure retries a
 * token refresh after network errors. The no-argument form holds a set of listener handles that
 * removeListener edits.
 */
package app.auth.bridge;

import com.google.android.gms.common.api.internal.RemoteCall;
import app.crash.CrashReportController;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.internal.firebase_auth_api.zzks;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.api.internal.m0_2;
import com.google.firebase.auth.api.internal.o0_2;
import com.google.firebase.auth.api.internal.q0_2;
import com.google.firebase.auth.api.internal.zzek;
import com.google.firebase.auth.api.internal.zzey;
import com.google.firebase.auth.api.internal.zzfx;
import com.google.firebase.auth.internal.zzai;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.database.core.AuthTokenProvider;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import app.session.SessionHolder;

import app.listener.ListenerHandle;

public final class CompositeCallback implements RemoteCall, OnFailureListener, Continuation, OnSuccessListener {
    // Selects which of the bundled callbacks this instance acts as.
    public final int tag;

    /**
     * For the no-argument constructor this is a LinkedHashSet, so the handles left after a removal
     * keep their insertion order.
     */
    public final Object target;

    public CompositeCallback(CrashReportController controller) {
        tag = 4;
        target = controller;
    }

    public CompositeCallback(m0_2 call) {
        tag = 0;
        target = call;
    }

    public CompositeCallback(o0_2 call) {
        tag = 1;
        target = call;
    }

    public CompositeCallback(q0_2 call) {
        tag = 2;
        target = call;
    }

    public CompositeCallback(AuthTokenProvider.GetTokenCompletionListener listener) {
        tag = 5;
        target = listener;
    }

    public CompositeCallback(Field field) {
        tag = 6;
        target = field;
    }

    public CompositeCallback(SessionHolder holder) {
        tag = 7;
        target = holder;
    }

    public CompositeCallback(TokenRefreshHolder holder) {
        tag = 3;
        target = holder;
    }

    public CompositeCallback() {
        tag = 8;
        target = new LinkedHashSet<>();
    }

    /**
     * Valid only for tag 5; obj must be a GetTokenResult, and only its token string reaches the
     * listener.
     */
    @Override
    public void onSuccess(Object obj) {
        ((AuthTokenProvider.GetTokenCompletionListener) target).onSuccess(((GetTokenResult) obj).getToken());
    }

    /**
     * Synchronized on this instance; removing a handle that is not in the set leaves the set
     * unchanged.
     */
    public synchronized void removeListener(ListenerHandle reg) {
        ((Set<ListenerHandle>) target).remove(reg);
    }

    @Override
    public void onFailure(Exception e) {
        // Only network failures call zzb on the holder's refresher; any other exception is ignored
        // here. Valid only for tag 3.
        if (e instanceof FirebaseNetworkException) {
            zzai.zzd().d("Failure to refresh token; scheduling refresh after failure");
            ((zzai) ((TokenRefreshHolder) target).refresher).zzb();
        }
    }

    @Override
    public void accept(Object obj1, Object obj2) {
        // Tag 0 sends an m0_2 call, tag 1 an o0_2 call, and every other tag is treated as a q0_2
        // call.
        switch (tag) {
            case 0: {
                m0_2 signInCall = (m0_2) target;
                zzek client = (zzek) obj1;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                Objects.requireNonNull(signInCall);
                // The zzfx linking the call to the task source is stored in g before the request
                // is sent, as in the other two branches.
                signInCall.g = new zzfx(signInCall, taskCompletionSource);
                boolean flag = signInCall.r;
                zzey api = client.zza();
                // With r set, the three-argument zza gets d.zze(), u and b; otherwise d.zze() and
                // u are wrapped in a zzks first.
                if (flag) {
                    api.zza(signInCall.d.zze(), signInCall.u, signInCall.b);
                } else {
                    api.zza(new zzks(signInCall.d.zze(), signInCall.u), signInCall.b);
                }
                break;
            }
            case 1: {
                o0_2 call = (o0_2) target;
                zzek client2 = (zzek) obj1;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) obj2;
                Objects.requireNonNull(call);
                call.g = new zzfx(call, taskCompletionSource2);
                // This call has no r branch and always goes through the single two-argument zza.
                client2.zza().zza(call.u, call.b);
                break;
            }
            default: {
                q0_2 reauthCall = (q0_2) target;
                zzek client3 = (zzek) obj1;
                TaskCompletionSource taskCompletionSource3 = (TaskCompletionSource) obj2;
                Objects.requireNonNull(reauthCall);
                reauthCall.g = new zzfx(reauthCall, taskCompletionSource3);
                boolean flag2 = reauthCall.r;
                com.google.firebase.auth.api.internal.zzey api2 = client3.zza();
                // With r set, zza receives u.zza(); otherwise it receives u itself.
                if (flag2) {
                    api2.zza(reauthCall.u.zza(), reauthCall.b);
                } else {
                    api2.zza(reauthCall.u, reauthCall.b);
                }
                break;
            }
        }
        return;
    }

    @Override
    public Object then(Task task) {
        // Valid only for tag 4; requireNonNull below fails fast if that instance was built with a
        // null controller.
        CrashReportController crashlyticsController = (CrashReportController) this.target;
        boolean enqueued = true;
        Objects.requireNonNull(crashlyticsController);
        // For a report with session id "s1", success logs that id, deletes the finalized report
        // for "s1" and returns true; a failed task logs its exception and returns false without
        // deleting anything.
        if (task.isSuccessful()) {
            CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) task.getResult();
            Logger.getLogger().d(new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ").append(crashlyticsReportWithSessionId.getSessionId()).toString());
            crashlyticsController.reportPersistence.deleteFinalizedReport(crashlyticsReportWithSessionId.getSessionId());

        } else {
            Logger.getLogger().d("Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }

        return enqueued;
    }

}
