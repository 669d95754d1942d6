/*
 * Wraps a single text view that is itself the layout root. There is no bind lookup, so the caller
 * passes that view directly.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView text;

  public EmptyStateTextBinding(@NonNull AppCompatTextView text) {
    this.text = text;
  }

  @NonNull
  @Override
  public View getRoot() {
    return text;
  }
}
