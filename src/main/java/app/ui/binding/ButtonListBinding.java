/*
 * Holds a button and a list view found by id under a given root. bind looks up the button first,
 * then the list, and throws naming the first one that is absent.
 */
package app.ui.binding;

import com.oblelia.canliskor.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final RecyclerView recyclerView;

  public ButtonListBinding(@NonNull AppCompatButton button, @NonNull RecyclerView recyclerView) {
    this.button = button;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The root is the list's parent, so the list must be attached under the layout root.
    return (View) recyclerView.getParent();
  }

  @NonNull
  public AppCompatButton getCloseButton() {
    return button;
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    // id follows the current lookup so that the error below names the view that failed.
    int id = R.id.closeButton;
    AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        return new ButtonListBinding(button, recyclerView);
      }
    }
    // Throws NullPointerException with the missing id's resource name; nothing is returned
    // partially bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
