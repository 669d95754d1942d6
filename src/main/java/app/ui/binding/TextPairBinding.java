/*
 * Holds two required text views found by id under a given root. bind looks up the first and then
 * the second, and throws naming the first one absent. The root is derived from the first view's
 * parent.
 */
package app.ui.binding;

import com.oblelia.canliskor.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public TextPairBinding(@NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The first text view must be attached directly under the layout root for this to return that
    // root.
    return (View) titleText.getParent();
  }

  @NonNull
  public AppCompatTextView getActionText() {
    return titleText;
  }

  @NonNull
  public AppCompatTextView getScoreText() {
    return subtitleText;
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so on failure it holds the id that was not found.
    int id = R.id.actionText;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
      id = R.id.scoreText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText != null) {
        return new TextPairBinding(titleText, subtitleText);
      }
    }
    // For example, if scoreText is missing, its resource name appears in the message even though
    // actionText was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
