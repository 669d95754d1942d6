package app.splash;

import com.oblelia.canliskor.ui.splash.view.SplashFragment;

/**
 * Injection hook of SplashFragment, implemented by the fragment component.
 */
public interface SplashEntryPoint {
  /**
   * The fragment passed in is the one whose fields are filled.
   */
  void injectSplashFragment(SplashFragment fragment);
}
