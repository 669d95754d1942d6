package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import layout.LayoutBinding;

/**
 * Holds the icon, label and separator of one layout. None may be null.
 */
public final class IconTextBinding implements LayoutBinding {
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
}
