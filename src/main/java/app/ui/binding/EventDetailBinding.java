/*
 * Checks that a merged layout placed into a parent holds seven required children, then keeps three
 * of them: two groups and a button. inflate adds the layout's views straight into the given parent
 * and binds against that parent, so the parent serves as the root. Lookups run in a fixed order,
 * and the first missing view aborts binding with its resource name.
 */
package app.ui.binding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.oblelia.canliskor.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class EventDetailBinding implements ViewBinding {

  @NonNull
  public final MaterialButton downloadButton;
  @NonNull
  public final Group eventNotStartedGroup;
  @NonNull
  public final Group noDataGroup;

  public EventDetailBinding(@NonNull Group eventNotStartedGroup, @NonNull MaterialButton downloadButton,
      @NonNull Group noDataGroup) {
    this.eventNotStartedGroup = eventNotStartedGroup;
    this.downloadButton = downloadButton;
    this.noDataGroup = noDataGroup;
  }

  @NonNull
  public static EventDetailBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that the error below names the first view not found.
    int id = R.id.eventNotStartedGroup;
    Group eventNotStartedGroup = ViewBindings.findChildViewById(rootView, id);
    if (eventNotStartedGroup != null) {
      // This and the next three lookups only check that the views exist; a missing one still makes
      // bind throw.
      id = R.id.ivStatisticsIco;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView != null) {
        id = R.id.lblEventStarted;
        AppCompatTextView eventStartedText = ViewBindings.findChildViewById(rootView, id);
        if (eventStartedText != null) {
          id = R.id.lblNoStatistics;
          AppCompatTextView noStatisticsText = ViewBindings.findChildViewById(rootView, id);
          if (noStatisticsText != null) {
            id = R.id.lblObleliaText;
            AppCompatTextView obleliaText = ViewBindings.findChildViewById(rootView, id);
            if (obleliaText != null) {
              id = R.id.noActionsDownloadButton;
              MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
              if (downloadButton != null) {
                id = R.id.noDataGroup;
                Group noDataGroup = ViewBindings.findChildViewById(rootView, id);
                if (noDataGroup != null) {
                  ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                  return new EventDetailBinding(eventNotStartedGroup, downloadButton, noDataGroup);
                }
              }
            }
          }
        }
      }
    }
    // Reached on the first failed lookup. For example, if lblNoStatistics is absent, that name is
    // reported even though the three earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    // The root is the button's parent, which after inflate is the parent that was passed in.
    return (View) downloadButton.getParent();
  }

  /** The content shown once the event has started. */
  @NonNull
  public Group getContentView() {
    return noDataGroup;
  }

  /** The placeholder shown while the event has not started. */
  @NonNull
  public Group getPlaceholderView() {
    return eventNotStartedGroup;
  }

  /** Inflates the view's merge layout into the given parent and binds it. */
  @NonNull
  public static EventDetailBinding inflate(@NonNull ViewGroup parent) {
    // With a non-null parent, this inflate overload attaches the layout's views to that parent, so
    // bind must search the parent rather than a returned child.
    LayoutInflater.from(parent.getContext()).inflate(R.layout.event_detail_no_action_view, parent);
    return bind(parent);
  }
}
