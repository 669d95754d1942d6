package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import layout.LayoutBinding;

/**
 * Wraps the one text view of this layout. It is never null.
 */
public final class EmptyStateTextBinding implements LayoutBinding {
  @NonNull
  public final AppCompatTextView text;

  public EmptyStateTextBinding(@NonNull AppCompatTextView text) {
    this.text = text;
  }
}
