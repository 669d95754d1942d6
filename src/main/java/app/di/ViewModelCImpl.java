package app.di;

/**
 * The retained component argument is accepted but not kept.
 */
public final class ViewModelCImpl {

  public final SingletonC singletonC;

  public final ActivityCImpl activityCImpl;

  public ViewModelCImpl(SingletonC singletonC, ActivityRetainedCImpl activityRetainedCImpl,
      ActivityCImpl activityCImpl) {
    this.singletonC = singletonC;
    this.activityCImpl = activityCImpl;
  }
}
