package app.di;

/**
 * Carries the two components that view model creation depends on.
 */
public final class HiltViewModelFactoryProvider implements va.a_2 {

  public final SingletonC singletonC;

  public final ActivityRetainedCImpl activityRetainedC;

  public HiltViewModelFactoryProvider(SingletonC singletonC,
      ActivityRetainedCImpl activityRetainedC) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
  }
}
