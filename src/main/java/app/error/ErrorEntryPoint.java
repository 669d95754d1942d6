package app.error;

import com.oblelia.canliskor.ui.error.view.ErrorFragment;

/**
 * Injection hook of ErrorFragment, implemented by the fragment component.
 */
public interface ErrorEntryPoint {
  /**
   * The fragment passed in is the one whose fields are filled.
   */
  void injectErrorFragment(ErrorFragment fragment);
}
