package app.random;

import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends i7.a_2 {
    /**
     * Returns the current thread's {@code ThreadLocalRandom}.
     *
     * @return the current thread's {@code ThreadLocalRandom}
     */
    @Override
    public java.util.Random b() {
        // Looked up on every call, so each calling thread gets its own generator; it should not be
        // cached across threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
