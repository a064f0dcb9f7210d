/*
 * Provider that calls its wrapped factory once and then hands back the cached result on every
 * later call.
 */
package provider;

import inject.NoOpProvider;

import javax.inject.Provider;

public final class MemoizedProvider<T> implements Provider<T> {

  /**
   * Sentinel for "not yet computed", so that a provided null still counts as a cached value.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> factory;
  public volatile Object value = UNINITIALIZED;

  public MemoizedProvider() {
    // The default factory is NoOpProvider.INSTANCE until something replaces this field.
    factory = NoOpProvider.INSTANCE;
  }

  // Double-checked locking: the factory is asked at most once, then released.
  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    Object localInstance = value;
    if (localInstance == UNINITIALIZED) {
      synchronized (this) {
        localInstance = value;
        if (localInstance == UNINITIALIZED) {
          T provided = factory.get();
          // value is read again after factory.get() returns, so if the factory called get() on
          // this same provider from the same thread, the inner result is compared with this one.
          checkResult(value, provided);
          value = localInstance = provided;
          // Dropping the factory lets it be garbage-collected; later calls never reach it because
          // value is no longer UNINITIALIZED.
          factory = null;
        }
      }
    }
    return (T) localInstance;
  }

  public static Object checkResult(Object currentInstance, Object newInstance) {
    // Passes when nothing was stored yet or the same instance was stored; two different objects
    // mean a reentrant call produced a competing value.
    if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }
}
