package app.results;

import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls MaterialTheme in its compiled form, for code that runs inside a composition with its own
 * Composer (the compiled content lambdas): null colors, typography and shapes with the default
 * mask bits set take the theme's defaults.
 */
final class ComposeThemes {
  private ComposeThemes() {
  }

  /**
   * The cast is unchecked, so only the Function2 shape of content holds at run time, not its
   * result type.
   */
  @SuppressWarnings("unchecked")
  static void materialTheme(Colors colors, Typography typography, Shapes shapes,
      Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed,
      int defaults) {
    // changed and defaults pass through as given, so the caller must set every mask bit.
    MaterialThemeKt.MaterialTheme(colors, typography, shapes,
        (Function2<? super Composer, ? super Integer, Unit>) content, composer, changed, defaults);
  }
}
