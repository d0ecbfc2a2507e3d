// Stand-in for Firebase Crashlytics' internal CrashlyticsBackgroundWorker (not served): only the members this project calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class CrashlyticsBackgroundWorker {
    private final Executor executor;

    public CrashlyticsBackgroundWorker(Executor executor) {
        this.executor = executor;
    }

    public <T> Task<T> submitTask(Callable<T> callable) {
        // Unchained here; Crashlytics runs submitted tasks one after another.
        return Tasks.call(executor, callable);
    }
}
