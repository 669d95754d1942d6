package app.main;

import com.oblelia.canliskor.ui.main.view.MainActivity;

/**
 * Injection hook of MainActivity, implemented by the activity component.
 */
public interface MainEntryPoint {
  /**
   * The activity passed in is the one whose fields are filled.
   */
  void injectMainActivity(MainActivity mainActivity);
}
