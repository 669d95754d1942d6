/*
 * Builder for retained components. Each build creates a new ActivityRetainedCImpl that shares the
 * one SingletonC passed in.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class ServiceCBuilder implements ActivityRetainedComponentBuilder {

  public final SingletonC singletonC;

  public ServiceCBuilder(SingletonC singletonC) {
    this.singletonC = singletonC;
  }

  @Override
  public ActivityRetainedCImpl build() {
    return new ActivityRetainedCImpl(singletonC);
  }
}
