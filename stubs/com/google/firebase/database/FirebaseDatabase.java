// Stand-in for Firebase Realtime Database's FirebaseDatabase (not served): only the members this project calls.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.core.DatabaseConfig;
import com.google.firebase.database.core.RepoInfo;

public class FirebaseDatabase {
    public final FirebaseApp app;
    public final RepoInfo repoInfo;
    public final DatabaseConfig config;

    public FirebaseDatabase(FirebaseApp app, RepoInfo repoInfo, DatabaseConfig config) {
        this.app = app;
        this.repoInfo = repoInfo;
        this.config = config;
    }
}
