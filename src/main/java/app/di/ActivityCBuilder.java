package app.di;

/**
 * Holds the singleton and retained components so an activity component can be built from them.
 */
public final class ActivityCBuilder {

  public final SingletonC singletonC;
  public final ActivityRetainedCImpl activityRetainedC;

  public ActivityCBuilder(SingletonC singletonC, ActivityRetainedCImpl activityRetainedC) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
  }
}
