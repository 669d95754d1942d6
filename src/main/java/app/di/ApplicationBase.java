package app.di;

import com.oblelia.canliskor.ObleliaApp;

/**
 * Application base that injects itself once before the rest of startup runs.
 */
public abstract class ApplicationBase extends p3.b_2 implements ya.b_2 {

  public boolean injected = false;

  public final dagger.hilt.android.internal.managers.d componentManager =
      new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e_2() {});

  @Override
  public final Object b() {
    return componentManager.b();
  }

  @Override
  public void onCreate() {
    // The flag keeps injection from running twice if onCreate is called again.
    if (!injected) {
      injected = true;
      GeneratedInjector injector = (GeneratedInjector) b();
      // Fails early if this application is not a ObleliaApp.
      ObleliaApp app = (ObleliaApp) this;
      injector.inject();
    }
    // Injection comes first so fields are set before super.onCreate() runs.
    super.onCreate();
  }
}
