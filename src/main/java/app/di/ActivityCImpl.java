/*
 * Activity-scoped component that fills the main activity's injected field, supplies the view model
 * factory setup, and hands out fragment component builders. Its dependencies come from SingletonC,
 * so every activity shares the singleton-scoped objects. Each fragment builder receives this
 * instance, so fragments reach the same view model setup as their activity.
 */
package app.di;

import com.oblelia.canliskor.ui.main.view.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ActivityCImpl extends ActivityCBase {

  public final SingletonC singletonC;

  public final ActivityRetainedCImpl activityRetainedC;

  public final ActivityCImpl activityCImpl = this;

  public ActivityCImpl(SingletonC singletonC, ActivityRetainedCImpl activityRetainedC) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
  }

  /**
   * Builds a new name set and factory provider on every call. The four names must stay in step
   * with the keys in ViewModelProviderMap.getHiltViewModelMap.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Class names of the view models that Hilt can create.
    ArrayList<String> list = new ArrayList<>(4);
    list.add("com.oblelia.canliskor.ui.eventdetail.viewmodel.EventDetailDialogViewModel");
    list.add("com.oblelia.canliskor.ui.main.viewmodel.MainViewModel");
    list.add("com.oblelia.canliskor.ui.results.viewmodel.ResultsFragmentViewModel");
    list.add("com.oblelia.canliskor.ui.splash.viewmodel.SplashFragmentViewModel");
    // With four names the third branch runs and gives an unmodifiable HashSet. The empty and
    // single-name branches apply only to shorter lists.
    Set<String> set = list.isEmpty() ? Collections.emptySet()
        : list.size() == 1 ? Collections.singleton(list.get(0))
        : Collections.unmodifiableSet(new HashSet<>(list));
    HiltViewModelFactoryProvider factoryProvider =
        new HiltViewModelFactoryProvider(singletonC, activityRetainedC);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.getAppModule()),
        set, factoryProvider);
  }

  @Override
  public final void injectMainActivity(MainActivity mainActivity) {
    mainActivity.networkConnectivityManager = singletonC.networkConnectivityManager.get();
  }

  @Override
  public final ViewModelCImpl fragmentComponentBuilder() {
    return new ViewModelCImpl(singletonC, activityRetainedC, activityCImpl);
  }
}
