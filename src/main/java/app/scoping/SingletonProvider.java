/*
 * Wraps a provider so that its first result is kept and returned by every later get, using
 * double-checked locking on volatile fields.
 */
package app.scoping;

import javax.inject.Provider;

/** A provider that scopes access to the injected type {@code T} as a singleton. */
public final class SingletonProvider<T> implements Provider<T> {
  /**
   * Sentinel object distinct from any provided value, including null, so a provided null is still
   * cached.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> provider;
  public volatile Object instance = UNINITIALIZED;

  public SingletonProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> asSingleton(P delegate) {
    // A provider that is already a SingletonProvider comes back unchanged, so no second wrapper is
    // added.
    if (delegate instanceof SingletonProvider) {
      return delegate;
    } else {
      return new SingletonProvider<T>(delegate);
    }
  }

  @SuppressWarnings("unchecked")
  @Override public final T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // If this call throws, instance stays UNINITIALIZED and the next get tries again.
          result = provider.get();
          // If provider.get() re-entered this get on the same thread, the reentrant lock let that
          // call through and it may already have set instance. A different value here points to a
          // dependency cycle.
          final Object oldInstance = instance;
          final Object didNotInitialize = UNINITIALIZED;
          if (oldInstance != didNotInitialize
              && oldInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + oldInstance
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          instance = result;
          /* Null out field */
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
