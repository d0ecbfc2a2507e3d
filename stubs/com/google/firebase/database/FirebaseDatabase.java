// Stand-in for Firebase Realtime Database's FirebaseDatabase (not served): only the members this project calls.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.core.DatabaseConfig;
import com.google.firebase.database.core.RepoInfo;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase defaultInstance;

    /** The database tree, kept in memory for this process: child name to a nested map or a value. */
    final Map<String, Object> root = new HashMap<>();

    public final FirebaseApp app;
    public final RepoInfo repoInfo;
    public final DatabaseConfig config;

    public FirebaseDatabase(FirebaseApp app, RepoInfo repoInfo, DatabaseConfig config) {
        this.app = app;
        this.repoInfo = repoInfo;
        this.config = config;
    }

    /** The instance of the default app; the app is null here, as no database service is served. */
    public static synchronized FirebaseDatabase getInstance() {
        if (defaultInstance == null) {
            // The app is null here, unlike Firebase, which binds getInstance() to the default
            // FirebaseApp.
            defaultInstance = new FirebaseDatabase(null, null, null);
        }
        return defaultInstance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
