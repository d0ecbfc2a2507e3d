/*
 * Wraps an existing object as a provider whose get() always returns that same instance.
 */
package di;

public final class InstanceProvider<T> implements javax.inject.Provider {

    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
