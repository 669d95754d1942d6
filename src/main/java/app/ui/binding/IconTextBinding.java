/*
 * Holds an image, a text view and a third plain view found by id under a given root. bind looks
 * them up in that order and throws on the first one missing. The root is taken from the text
 * view's parent rather than stored.
 */
package app.ui.binding;

import com.oblelia.canliskor.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final View separator;

  public IconTextBinding(@NonNull AppCompatImageView icon, @NonNull AppCompatTextView label,
      @NonNull View separator) {
    this.icon = icon;
    this.label = label;
    this.separator = separator;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The text view must be attached directly under the layout root for this to return that root.
    return (View) label.getParent();
  }

  @NonNull
  public AppCompatTextView getName() {
    return label;
  }

  @NonNull
  public View getSelector() {
    return separator;
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on failure it names the view that was missing.
    int id = R.id.icon;
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.name;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label != null) {
        id = R.id.selector;
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator != null) {
          return new IconTextBinding(icon, label, separator);
        }
      }
    }
    // For example, if only the selector view is absent, its resource name appears in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
