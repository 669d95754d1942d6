package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import layout.LayoutBinding;

/**
 * Wraps the single text view of one layout. It must not be null.
 */
public final class SingleTextBinding implements LayoutBinding {
  @NonNull
  public final AppCompatTextView text;

  public SingleTextBinding(@NonNull AppCompatTextView text) {
    this.text = text;
  }
}
