/*
 * Fragment component builder handed out by the activity component. It keeps the singleton and
 * activity components so that each FragmentCImpl it builds reaches the same activity's view model
 * setup.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class ViewModelCImpl implements FragmentComponentBuilder {

  public final SingletonC singletonC;

  public final ActivityCImpl activityCImpl;

  public ViewModelCImpl(SingletonC singletonC, ActivityRetainedCImpl activityRetainedCImpl,
      ActivityCImpl activityCImpl) {
    this.singletonC = singletonC;
    this.activityCImpl = activityCImpl;
  }

  /** The fragment components need nothing from the fragment itself, so it is not kept. */
  @Override
  public ViewModelCImpl fragment(Fragment fragment) {
    return this;
  }

  /**
   * Each call returns a new FragmentCImpl.
   */
  @Override
  public FragmentCImpl build() {
    return new FragmentCImpl(singletonC, activityCImpl);
  }
}
