/*
 * Builder for view model components that ActivityCImpl gives to Hilt's factory setup. Each build
 * yields a new ViewModelProviderMap tied to the same singleton and retained components.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class HiltViewModelFactoryProvider implements ViewModelComponentBuilder {

  public final SingletonC singletonC;

  public final ActivityRetainedCImpl activityRetainedC;

  public HiltViewModelFactoryProvider(SingletonC singletonC,
      ActivityRetainedCImpl activityRetainedC) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
  }

  /** The view models take no saved state, so the handle is not kept. */
  @Override
  public HiltViewModelFactoryProvider savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  /**
   * Each new map component holds its own four provider objects.
   */
  @Override
  public ViewModelProviderMap build() {
    return new ViewModelProviderMap(singletonC, activityRetainedC);
  }
}
