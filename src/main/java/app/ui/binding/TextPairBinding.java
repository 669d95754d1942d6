package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import layout.LayoutBinding;

/**
 * Holds the title and subtitle views of one layout. Both are required.
 */
public final class TextPairBinding implements LayoutBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public TextPairBinding(@NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
