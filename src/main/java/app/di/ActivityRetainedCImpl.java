package app.di;

/**
 * Retained component that lives across activity recreation and owns one lazily built builder.
 */
public final class ActivityRetainedCImpl extends ActivityRetainedCBase {

  public final SingletonC singletonC;

  public final ActivityRetainedCImpl activityRetainedCImpl = this;

  public ab.a_2 builderProvider;

  public ActivityRetainedCImpl(SingletonC singletonC) {
    this.singletonC = singletonC;

    // The builder provider has to exist before a() can be called, so it is set up in the
    // constructor.
    initialize();

  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // Wrapping makes every a() call return the same builder object.
    this.builderProvider = app.scoping.SingletonProvider.asSingleton(new BuilderProvider<>());
  }

  @Override
  public final sa.a_2 a() {
    // The cast is unchecked; the delegate always creates the one type named in BuilderProvider.
    return ((sa.a_2) builderProvider.get());
  }

  @Override
  public final ActivityCBuilder b() {
    return new ActivityCBuilder(singletonC, activityRetainedCImpl);
  }

  /**
   * Unscoped on its own; each get() builds a new object until it is wrapped by the singleton
   * provider.
   */
  public static final class BuilderProvider<T> implements ab.a_2<T> {

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      return (T) (new dagger.hilt.android.internal.managers.c_2.d());
    }
  }
}
