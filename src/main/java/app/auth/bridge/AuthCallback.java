/*
 * Bundles several unrelated callbacks in one class. The constructor used sets tag and target, and
 * each interface method casts target to the type that tag implies. accept sends an n0_2 or p0_2
 * call through the client and links it to a TaskCompletionSource. then either reshapes an auth
 * result, turns a user's token into a further FirebaseAuth call, or waits on a latch.
 * handleBreadcrumb and onFailure forward to Crashlytics and to a database token listener. Each
 * method works only on an instance built with the matching constructor; any other pairing fails
 * with ClassCastException at the cast.
 */
package app.auth.bridge;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.internal.firebase_auth_api.zzma;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.api.internal.n0_2;
import com.google.firebase.auth.api.internal.p0_2;
import com.google.firebase.auth.api.internal.zzek;
import com.google.firebase.auth.api.internal.zzey;
import com.google.firebase.auth.api.internal.zzfx;
import com.google.firebase.auth.internal.zzad;
import com.google.firebase.auth.internal.zzp;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.AuthTokenProvider.GetTokenCompletionListener;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class AuthCallback implements RemoteCall, Continuation, BreadcrumbHandler, OnFailureListener {
    // Selects which of the bundled callbacks this instance acts as.
    public final int tag;

    /**
     * Runtime type always matches tag; both are final, so an instance keeps one role for its whole
     * life.
     */
    public final Object target;

    /**
     * Role used by then case 3.
     */
    public AuthCallback(FirebaseUser user) {
        tag = 3;
        target = user;
    }

    public AuthCallback(n0_2 emailCall) {
        tag = 0;
        target = emailCall;
    }

    public AuthCallback(p0_2 phoneCall) {
        tag = 1;
        target = phoneCall;
    }

    /**
     * Role used by then case 2.
     */
    public AuthCallback(zzad zzad) {
        tag = 2;
        target = zzad;
    }

    public AuthCallback(CrashlyticsCore crashlyticsCore) {
        tag = 4;
        target = crashlyticsCore;
    }

    public AuthCallback(GetTokenCompletionListener getTokenCompletionListener) {
        tag = 6;
        target = getTokenCompletionListener;
    }

    /**
     * Only toString reads this role.
     */
    public AuthCallback(String str) {
        tag = 7;
        target = str;
    }

    /**
     * Role served by the default branch of then.
     */
    public AuthCallback(CountDownLatch countDownLatch) {
        tag = 5;
        target = countDownLatch;
    }

    /**
     * Valid only on an instance built from a CrashlyticsCore (tag 4).
     */
    @Override
    public final void handleBreadcrumb(String str) {
        ((CrashlyticsCore) target).log(str);
    }

    @Override
    public Object then(Task task) {
        // Tags other than 2 and 3 all fall to default, which casts target to CountDownLatch, so
        // only the latch instance reaches it safely.
        switch (tag) {
            case 2: {
                // When zzad.zza returns null, the task is returned exactly as received.
                if (zzad.zza((zzad) target) != null) {
                    if (task.isSuccessful()) {
                        AuthResult authResult = (AuthResult) task.getResult();
                        // A success is rewrapped as a new completed task holding a zzr built from
                        // the user, the additional info and the zzad value; the result's user and
                        // info must be zzx and zzp at runtime.
                        task = Tasks.forResult(new zzr((zzx) authResult.getUser(), (zzp) authResult.getAdditionalUserInfo(), zzad.zza((zzad) target)));
                    } else {
                        Exception exception = task.getException();
                        // Only a user-collision exception gets the zzad value attached through
                        // zza; every failure, attached or not, comes back as a failed task with
                        // the same exception.
                        if (exception instanceof FirebaseAuthUserCollisionException) {
                            ((FirebaseAuthUserCollisionException) exception).zza(zzad.zza((zzad) target));
                        }
                        task = Tasks.forException(exception);
                    }
                }
                return task;
            }
            case 3:
                // Task.getResult throws if this task failed, so failures are not handled in this
                // branch.
                GetTokenResult getTokenResult = (GetTokenResult) task.getResult();
                FirebaseUser firebaseUser = (FirebaseUser) target;
                // The FirebaseAuth instance is chosen from the app that firebaseUser.zzc()
                // returns, not from the default app.
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(firebaseUser.zzc());
                return firebaseAuth.zza((ActionCodeSettings) null, getTokenResult.getToken());
            default:
                return Utils._lambda$awaitEvenIfOnMainThread$0((CountDownLatch) target, task);

        }

    }

    @Override
    public void accept(Object obj1, Object obj2) {
        // Tag 0 takes the n0_2 path; every other tag is treated as a p0_2 call.
        switch (tag) {
            case 0: {
                n0_2 emailCall = (n0_2) target;
                zzek client = (zzek) obj1;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                Objects.requireNonNull(emailCall);
                // The zzfx tying the call to taskCompletionSource is stored in g before any
                // request is sent.
                emailCall.g = new zzfx(emailCall, taskCompletionSource);
                boolean flag = emailCall.r;
                zzey api = client.zza();
                // With r set the three-argument zza gets d.zze(), u and b; otherwise u and d.zze()
                // are first wrapped in a zzma.
                if (flag) {
                    api.zza(emailCall.d.zze(), emailCall.u, emailCall.b);
                } else {
                    api.zza(new zzma(emailCall.u, emailCall.d.zze()), emailCall.b);
                }
                break;
            }
            default: {
                p0_2 phoneCall = (p0_2) target;
                zzek client2 = (zzek) obj1;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) obj2;
                Objects.requireNonNull(phoneCall);
                phoneCall.g = new zzfx(phoneCall, taskCompletionSource2);
                boolean flag2 = phoneCall.r;
                com.google.firebase.auth.api.internal.zzey api2 = client2.zza();
                // With r set, zzi receives u.zza(); otherwise zza receives u itself.
                if (flag2) {
                    api2.zzi(phoneCall.u.zza(), phoneCall.b);
                } else {
                    api2.zza(phoneCall.u, phoneCall.b);
                }
                break;
            }
        }
    }

    /**
     * Valid only on an instance built from a GetTokenCompletionListener (tag 6).
     */
    @Override
    public void onFailure(Exception callerigErrorFailed) {
        GetTokenCompletionListener getToken = (GetTokenCompletionListener) target;
        // A failure that isUnauthenticatedUsage accepts is reported as success with a null token;
        // any other failure passes only its message to onError.
        if (AndroidAuthTokenProvider.isUnauthenticatedUsage(callerigErrorFailed)) {
            getToken.onSuccess(null);
        } else {
            getToken.onError(callerigErrorFailed.getMessage());
        }
    }

    @Override
    public String toString() {
        switch (tag) {
            // For a target of "abc" this gives "<abc>"; other tags use Object's default text.
            case 7 : return "<" + (String) target + ">";
            default : return super.toString();
        }

    }
}
