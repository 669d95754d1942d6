package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.oblelia.canliskor.R;

import layout.LayoutBinding;

import lookup.ViewLookup;

/**
 * Only three of the looked-up views are kept, but the others must still exist or bind fails.
 */
public final class EventDetailBinding implements LayoutBinding {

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
    // id is updated before each lookup, so on failure it names the first missing view.
    int id = R.id.eventNotStartedGroup;
    Group eventNotStartedGroup = ViewLookup.findChildViewById(rootView, id);
    if (eventNotStartedGroup != null) {
      id = R.id.ivStatisticsIco;
      AppCompatImageView iconImageView = ViewLookup.findChildViewById(rootView, id);
      if (iconImageView != null) {
        id = R.id.lblEventStarted;
        AppCompatTextView eventStartedText = ViewLookup.findChildViewById(rootView, id);
        if (eventStartedText != null) {
          id = R.id.lblNoStatistics;
          AppCompatTextView noStatisticsText = ViewLookup.findChildViewById(rootView, id);
          if (noStatisticsText != null) {
            id = R.id.lblObleliaText;
            AppCompatTextView obleliaText = ViewLookup.findChildViewById(rootView, id);
            if (obleliaText != null) {
              id = R.id.noActionsDownloadButton;
              MaterialButton downloadButton = ViewLookup.findChildViewById(rootView, id);
              if (downloadButton != null) {
                id = R.id.noDataGroup;
                Group noDataGroup = ViewLookup.findChildViewById(rootView, id);
                if (noDataGroup != null) {
                  // Throws ClassCastException if the root is not a ConstraintLayout.
                  ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                  return new EventDetailBinding(eventNotStartedGroup, downloadButton, noDataGroup);
                }
              }
            }
          }
        }
      }
    }
    // Every missing view ends here with a NullPointerException naming its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
