package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import layout.LayoutBinding;

/**
 * Holds the views of one layout. All three are required, and the constructor only stores
 * references.
 */
public final class ActionButtonBinding implements LayoutBinding {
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
}
