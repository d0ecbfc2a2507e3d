// Stand-in for Firebase Realtime Database's internal RepoInfo (not served): only the members this project calls.
package com.google.firebase.database.core;

public final class RepoInfo {
}
