package app.results;

/**
 * Injection hook of the results screen; the fragment has no injected fields.
 */
public interface ResultsEntryPoint {
  /**
   * Called from BaseLayoutFragment.inject. It takes no fragment, so nothing is set on one.
   */
  void injectResultsFragment();
}
