/*
 * Holds one required text view found by id under a given root, and derives the root from that
 * view's parent.
 */
package app.ui.binding;

import com.oblelia.canliskor.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView text;

  public SingleTextBinding(@NonNull AppCompatTextView text) {
    this.text = text;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The text view must be attached directly under the layout root for this to return that root.
    return (View) text.getParent();
  }

  @NonNull
  public AppCompatTextView getActionText() {
    return text;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // Only one view is looked up, so the error can use the fixed id directly instead of a tracked
    // variable.
    AppCompatTextView text = ViewBindings.findChildViewById(rootView, R.id.actionText);
    if (text != null) {
      return new SingleTextBinding(text);
    }
    String missingId = rootView.getResources().getResourceName(R.id.actionText);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
