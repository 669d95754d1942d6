/*
 * View model component that maps each view model class name to a provider, which builds that view
 * model from singleton-scoped dependencies. The four provider fields share one class and differ
 * only in their index, which selects the constructor inside get. Because the map keys are the same
 * class names that ActivityCImpl lists in its set, the two lists must change together.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.MapBuilder;

import com.oblelia.canliskor.ui.eventdetail.viewmodel.EventDetailDialogViewModel;
import com.oblelia.canliskor.ui.main.viewmodel.MainViewModel;
import com.oblelia.canliskor.ui.results.viewmodel.ResultsFragmentViewModel;
import com.oblelia.canliskor.ui.splash.viewmodel.SplashFragmentViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelProviderMap extends ViewModelCBase {

  public SwitchingProvider eventDetailDialogViewModelProvider;

  public SwitchingProvider mainViewModelProvider;

  public SwitchingProvider resultsFragmentViewModelProvider;

  public SwitchingProvider splashFragmentViewModelProvider;

  /**
   * Indices 0 to 3 must match the cases in SwitchingProvider.get. Any other index would throw
   * AssertionError on the first get.
   */
  public ViewModelProviderMap(SingletonC singletonC, ActivityRetainedCImpl activityRetainedC) {
    eventDetailDialogViewModelProvider = new SwitchingProvider<>(singletonC, 0);
    mainViewModelProvider = new SwitchingProvider<>(singletonC, 1);
    resultsFragmentViewModelProvider = new SwitchingProvider<>(singletonC, 2);
    splashFragmentViewModelProvider = new SwitchingProvider<>(singletonC, 3);
  }

  @Override
  public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // The builder is sized for the four entries below. Each call builds a new map, but the
    // provider objects in it are the same fields.
    MapBuilder<String, Provider<ViewModel>> providers = MapBuilder.newMapBuilder(4);
    providers.put("com.oblelia.canliskor.ui.eventdetail.viewmodel.EventDetailDialogViewModel", eventDetailDialogViewModelProvider);
    providers.put("com.oblelia.canliskor.ui.main.viewmodel.MainViewModel", mainViewModelProvider);
    providers.put("com.oblelia.canliskor.ui.results.viewmodel.ResultsFragmentViewModel", resultsFragmentViewModelProvider);
    providers.put("com.oblelia.canliskor.ui.splash.viewmodel.SplashFragmentViewModel", splashFragmentViewModelProvider);
    return providers.build();
  }

  public static final class SwitchingProvider<T> implements Provider<T> {

    public final SingletonC singletonC;

    public final int providerIndex;

    public SwitchingProvider(SingletonC singletonC, int providerIndex) {
      this.singletonC = singletonC;
      this.providerIndex = providerIndex;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      switch (providerIndex) {
        case 0:
        return (T) (new EventDetailDialogViewModel(singletonC.fetchEventDetailsUseCase.get()));

        case 1:
        return (T) (new MainViewModel(singletonC.configRepository.get()));

        case 2:
        return (T) (new ResultsFragmentViewModel(singletonC.fetchResultsUseCase.get(), singletonC.remoteConfigRepository.get(), singletonC.favouriteEvents.get(), singletonC.networkConnectivityManager.get()));

        case 3:
        return (T) (new SplashFragmentViewModel(singletonC.fetchFilters.get(), singletonC.remoteConfigRepository.get()));

        // ViewModelProviderMap passes only 0 to 3, so only other callers of this public
        // constructor can reach this case.
        default:
        throw new AssertionError(providerIndex);
      }
    }
  }
}
