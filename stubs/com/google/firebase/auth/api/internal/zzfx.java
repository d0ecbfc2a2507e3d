// Stand-in for Firebase Auth's internal operation result callback (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzfx<ResultT> {
    public final s0_2 operation;

    public final TaskCompletionSource<ResultT> source;

    public zzfx(s0_2 operation, TaskCompletionSource<ResultT> source) {
        this.operation = operation;
        this.source = source;
    }
}
