package di;

public final class DoubleCheckProvider<T> implements javax.inject.Provider<T> {
    /**
     * Sentinel distinct from any provider result, so a null result is cached too and never
     * triggers a second delegate call.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile javax.inject.Provider<T> delegate;

    public DoubleCheckProvider(javax.inject.Provider<T> provider) {
        this.delegate = provider;
    }

    /**
     * Throws only if a value was already stored and differs from the new one; the same instance
     * passes. Returns newValue unchanged.
     */
    public static Object checkNotRecursive(Object oldValue, Object newValue) {
        if ((oldValue != UNINITIALIZED) && (oldValue != newValue)) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + oldValue
                            + " & "
                            + newValue
                            + ". This is likely due to a "
                            + "circular dependency."
            );
        }
        return newValue;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = value;
        // Read the volatile field once; if it is already initialized, return it.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                // We need to check again and be sure.
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // The lock is reentrant, so a recursive get() during delegate.get() may
                    // already have stored a value.
                    DoubleCheckProvider.checkNotRecursive(value, result);
                    value = result;
                    // Null out the reference to the provider. It is never needed again,
                    // so it can be garbage collected.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
