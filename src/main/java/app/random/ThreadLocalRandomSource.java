package app.random;

import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends kotlin.random.AbstractPlatformRandom {
    /**
     * Returns the current thread's {@code ThreadLocalRandom}.
     *
     * @return the current thread's {@code ThreadLocalRandom}
     */
    @Override
    public java.util.Random getImpl() {
        // Looked up on every call, so each calling thread gets its own generator; it should not be
        // cached across threads.
        return ThreadLocalRandom.current();
    }
}
