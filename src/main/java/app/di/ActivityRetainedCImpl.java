package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;

import javax.inject.Provider;

/**
 * Retained component that lives across activity recreation and owns one lazily built lifecycle.
 */
public final class ActivityRetainedCImpl extends ActivityRetainedCBase {

  public final SingletonC singletonC;

  public final ActivityRetainedCImpl activityRetainedCImpl = this;

  public Provider lifecycleProvider;

  public ActivityRetainedCImpl(SingletonC singletonC) {
    this.singletonC = singletonC;

    // The lifecycle provider has to exist before getActivityRetainedLifecycle() can be called, so
    // it is set up in the constructor.
    initialize();

  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // Wrapping makes every getActivityRetainedLifecycle() call return the same lifecycle object.
    this.lifecycleProvider = app.scoping.SingletonProvider.asSingleton(new BuilderProvider<>());
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast is unchecked; the delegate always creates the one type named in BuilderProvider.
    return ((ActivityRetainedLifecycle) lifecycleProvider.get());
  }

  @Override
  public final ActivityCBuilder activityComponentBuilder() {
    return new ActivityCBuilder(singletonC, activityRetainedCImpl);
  }

  /**
   * Unscoped on its own; each get() builds a new object until it is wrapped by the singleton
   * provider.
   */
  public static final class BuilderProvider<T> implements Provider<T> {

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
    }
  }
}
