// Stand-in for Firebase Auth's FirebaseAuth (sign-in service) (not served): only the members this project calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new HashMap<>();

    private static FirebaseAuth defaultInstance;

    public final FirebaseApp app;
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app);
        if (auth == null) {
            auth = new FirebaseAuth(app);
            INSTANCES.put(app, auth);
        }
        return auth;
    }

    /** The instance of the default app; the app is null here, as no sign-in service is served. */
    public static synchronized FirebaseAuth getInstance() {
        if (defaultInstance == null) {
            defaultInstance = new FirebaseAuth(null);
        }
        return defaultInstance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in a local anonymous user; the task succeeds at once. */
    public synchronized Task<AuthResult> signInAnonymously() {
        // The first user made is kept, so later calls return the same uid; unlike Firebase Auth,
        // nothing is sent to a server and the uid is a random UUID.
        if (currentUser == null) {
            currentUser = new AnonymousUser(app, UUID.randomUUID().toString());
        }
        FirebaseUser user = currentUser;
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        source.setResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }

            @Override
            public AdditionalUserInfo getAdditionalUserInfo() {
                return null;
            }
        });
        return source.getTask();
    }

    /** A user signed in anonymously on this device. */
    private static final class AnonymousUser extends FirebaseUser {
        private final FirebaseApp app;
        private final String uid;

        AnonymousUser(FirebaseApp app, String uid) {
            this.app = app;
            this.uid = uid;
        }

        @Override
        public FirebaseApp zzc() {
            return app;
        }

        @Override
        public String zze() {
            return uid;
        }
    }

    /** Sends a verification email: there is no auth service here, so the task fails. */
    public Task<Void> zza(ActionCodeSettings settings, String token) {
        return Tasks.forException(new FirebaseException("Firebase Auth is not available in this build"));
    }
}
