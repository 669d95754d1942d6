/*
 * Holds three required child views of one layout: a button, a container and an image, found by id
 * under a given root. bind looks them up in a fixed order and stops at the first one that is
 * missing. The getters only return the stored fields.
 */
package app.ui.binding;

import com.oblelia.canliskor.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActionButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  public ActionButtonBinding(@NonNull MaterialButton actionButton,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon) {
    this.actionButton = actionButton;
    this.container = container;
    this.icon = icon;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the container's parent rather than a stored root, so the container must be attached
    // to the layout root when this is called.
    return (View) container.getParent();
  }

  @NonNull
  public MaterialButton getDownloadButton() {
    return actionButton;
  }

  @NonNull
  public ConstraintLayout getTopBar() {
    return container;
  }

  @NonNull
  public AppCompatImageView getObleliaLogo() {
    return icon;
  }

  @NonNull
  public static ActionButtonBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed lookup it holds the id of the view
    // that was not found.
    int id = R.id.downloadButton;
    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton != null) {
      id = R.id.topBar;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container != null) {
        id = R.id.obleliaLogo;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
          return new ActionButtonBinding(actionButton, container, icon);
        }
      }
    }
    // Names the first missing view by its resource name. For example, if topBar is absent, its
    // name is reported even though downloadButton was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
