/*
 * Builder that the retained component hands out for activity components; it carries the singleton
 * and retained components into each ActivityCImpl it builds.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityCBuilder implements ActivityComponentBuilder {

  public final SingletonC singletonC;
  public final ActivityRetainedCImpl activityRetainedC;

  public Activity activity;

  public ActivityCBuilder(SingletonC singletonC, ActivityRetainedCImpl activityRetainedC) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
  }

  @Override
  public ActivityCBuilder activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public ActivityCImpl build() {
    return new ActivityCImpl(singletonC, activityRetainedC);
  }
}
