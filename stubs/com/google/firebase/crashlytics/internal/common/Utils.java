// Stand-in for Firebase Crashlytics' internal Utils (not served): only the members this project calls.
package com.google.firebase.crashlytics.internal.common;

import app.auth.bridge.AuthCallback;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class Utils {
    /** Blocks until the task completes, also on the main thread, and returns its result or null. */
    public static <T> T awaitEvenIfOnMainThread(Task<T> task) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        task.continueWith(Runnable::run, new AuthCallback(latch));
        latch.await();
        return task.isSuccessful() ? task.getResult() : null;
    }

    public static Object _lambda$awaitEvenIfOnMainThread$0(CountDownLatch latch, Task task) {
        latch.countDown();
        return null;
    }
}
