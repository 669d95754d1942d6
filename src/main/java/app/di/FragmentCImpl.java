/*
 * Fragment component that fills fragments' injected fields from the singleton component and reuses
 * its activity component for view model factories.
 */
package app.di;

import com.oblelia.canliskor.ui.error.view.ErrorFragment;
import com.oblelia.canliskor.ui.splash.view.SplashFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentCImpl extends FragmentCBase {

  public final SingletonC singletonC;

  public final ActivityCImpl activityCImpl;

  public FragmentCImpl(SingletonC singletonC, ActivityCImpl activityCImpl) {
    this.singletonC = singletonC;
    this.activityCImpl = activityCImpl;
  }

  /**
   * Delegating keeps fragments on the same view model name set and factory provider as their
   * activity.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityCImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public final void injectEventDetailDialog() {
  }

  /**
   * Splash and error fragments both get the network connectivity manager from the singleton
   * component's provider.
   */
  @Override
  public final void injectSplashFragment(SplashFragment fragment) {
    fragment.networkConnectivityManager = singletonC.networkConnectivityManager.get();
  }

  @Override
  public final void injectErrorFragment(ErrorFragment fragment) {
    fragment.networkConnectivityManager = singletonC.networkConnectivityManager.get();
  }

  @Override
  public final void injectResultsFragment() {
  }
}
