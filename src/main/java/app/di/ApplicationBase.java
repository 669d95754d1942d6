/*
 * Application base that owns the app-wide component and injects the application once in onCreate,
 * before the platform's own onCreate runs.
 */
package app.di;

import android.app.Application;

import com.oblelia.canliskor.ObleliaApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ApplicationBase extends Application implements GeneratedComponentManager<Object> {

  public boolean injected = false;

  /**
   * The supplier builds a SingletonC around an ApplicationContextModule of this application
   * whenever the manager asks for the component.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new SingletonC(new ApplicationContextModule(ApplicationBase.this));
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag stops a repeated onCreate call from injecting a second time.
    if (!injected) {
      injected = true;
      // The component object must implement GeneratedInjector, otherwise this cast throws
      // ClassCastException.
      GeneratedInjector injector = (GeneratedInjector) generatedComponent();
      // Fails early if this application is not a ObleliaApp.
      ObleliaApp app = (ObleliaApp) this;
      injector.inject();
    }
    super.onCreate();
  }
}
