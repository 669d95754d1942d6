package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import layout.LayoutBinding;

/**
 * Holds a button and its list view. Both are required.
 */
public final class ButtonListBinding implements LayoutBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final RecyclerView recyclerView;

  public ButtonListBinding(@NonNull AppCompatButton button, @NonNull RecyclerView recyclerView) {
    this.button = button;
    this.recyclerView = recyclerView;
  }
}
