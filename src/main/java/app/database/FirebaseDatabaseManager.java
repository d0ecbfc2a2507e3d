/*
 * Keeps one FirebaseDatabase per RepoInfo for a single FirebaseApp. Each database is created on
 * first request, with a config that carries the app and an auth token provider chosen once at
 * construction.
 */
package app.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.AuthTokenProvider;
import com.google.firebase.database.core.DatabaseConfig;
import com.google.firebase.database.core.RepoInfo;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabaseManager {
    public final FirebaseApp app;
    public final Map<RepoInfo, FirebaseDatabase>
            databases = new HashMap<RepoInfo, FirebaseDatabase>();
    public final AuthTokenProvider authTokenProvider;

    public FirebaseDatabaseManager(FirebaseApp app, InternalAuthProvider authProvider) {
        this.app = app;
        // A null auth provider gives unauthenticated access to every database this manager
        // creates.
        authTokenProvider = authProvider != null
                ?
                AndroidAuthTokenProvider.forAuthenticatedAccess(authProvider)
                :
                AndroidAuthTokenProvider.forUnauthenticatedAccess();
    }

    /**
     * synchronized makes the lookup and the insert one step, so two threads asking for the same
     * RepoInfo get the same instance.
     */
    public synchronized FirebaseDatabase getDatabase(RepoInfo repoInfo) {
        FirebaseDatabase db = databases.get(repoInfo);
        if (db == null) {
            DatabaseConfig config = new DatabaseConfig();
            // Only non-default apps get a session persistence key, which is set to their app name.
            if (!this.app.isDefaultApp()) {
                config.setSessionPersistenceKey(app.getName());
            }
            config.setFirebaseApp(app);
            config.setAuthTokenProvider(this.authTokenProvider);
            db = new FirebaseDatabase(app, repoInfo, config);
            databases.put(repoInfo, db);
        }
        return db;
    }

}
