package com.oblelia.canliskor.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.oblelia.canliskor.R;
import com.oblelia.canliskor.ui.eventdetail.view.EventDetailNoActionView;

/**
 * Views of the event detail dialog: header, scoreboard, timeline with its loading and empty views,
 * statistics, and the bottom bar with the companion app button.
 */
public final class FragmentEventDetailDialogBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final RecyclerView actionsRecyclerView;
  @NonNull public final View basketballEventSpace;
  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references, so one call
   * shows or hides the whole bottom bar.
   */
  @NonNull public final Group bottomInfoBarGroup;
  @NonNull public final AppCompatImageButton closeButton;
  @NonNull public final MaterialButton downloadButton;
  @NonNull public final AppCompatTextView lblEventStatus;
  @NonNull public final AppCompatTextView lblLeagueName;
  @NonNull public final ProgressBar loadingView;
  @NonNull public final EventDetailNoActionView noActionsView;
  @NonNull public final AppCompatTextView possessionAwayText;
  @NonNull public final AppCompatTextView possessionHomeText;
  @NonNull public final ComposeView scoreBoardView;
  @NonNull public final AppCompatTextView shotsOnGoalAwayText;
  @NonNull public final AppCompatTextView shotsOnGoalHomeText;
  @NonNull public final View statisticsLayout;
  @NonNull public final AppCompatTextView yellowCardsAwayText;
  @NonNull public final AppCompatTextView yellowCardsHomeText;

  private FragmentEventDetailDialogBinding(@NonNull View rootView) {
    // Throws ClassCastException unless the layout's root is a ConstraintLayout, which getRoot's
    // return type relies on.
    this.rootView = (ConstraintLayout) rootView;
    // Each lookup throws NullPointerException naming the missing id, so binding fails as a whole
    // if any of these views is absent from the layout.
    this.actionsRecyclerView = RequiredViews.find(rootView, R.id.actionsRecyclerView);
    this.basketballEventSpace = RequiredViews.find(rootView, R.id.basketballEventSpace);
    this.bottomInfoBarGroup = RequiredViews.find(rootView, R.id.bottomInfoBarGroup);
    this.closeButton = RequiredViews.find(rootView, R.id.closeButton);
    this.downloadButton = RequiredViews.find(rootView, R.id.downloadButton);
    this.lblEventStatus = RequiredViews.find(rootView, R.id.lblEventStatus);
    this.lblLeagueName = RequiredViews.find(rootView, R.id.lblLeagueName);
    this.loadingView = RequiredViews.find(rootView, R.id.loadingView);
    this.noActionsView = RequiredViews.find(rootView, R.id.noActionsView);
    this.possessionAwayText = RequiredViews.find(rootView, R.id.possessionAwayText);
    this.possessionHomeText = RequiredViews.find(rootView, R.id.possessionHomeText);
    this.scoreBoardView = RequiredViews.find(rootView, R.id.scoreBoardView);
    this.shotsOnGoalAwayText = RequiredViews.find(rootView, R.id.shotsOnGoalAwayText);
    this.shotsOnGoalHomeText = RequiredViews.find(rootView, R.id.shotsOnGoalHomeText);
    this.statisticsLayout = RequiredViews.find(rootView, R.id.statisticsLayout);
    this.yellowCardsAwayText = RequiredViews.find(rootView, R.id.yellowCardsAwayText);
    this.yellowCardsHomeText = RequiredViews.find(rootView, R.id.yellowCardsHomeText);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The view shown when the timeline is empty. */
  @NonNull
  public EventDetailNoActionView getEmptyView() {
    // The same view as noActionsView, so code using either name acts on one view.
    return noActionsView;
  }

  /** The bottom bar's companion app button. */
  @NonNull
  public MaterialButton getActionButton() {
    // The same view as downloadButton.
    return downloadButton;
  }

  /** The bottom bar, shown once the event has started. */
  @NonNull
  public Group getContentLayout() {
    // The same Group as bottomInfoBarGroup, so its visibility rules apply here too.
    return bottomInfoBarGroup;
  }

  @NonNull
  public static FragmentEventDetailDialogBinding bind(@NonNull View rootView) {
    return new FragmentEventDetailDialogBinding(rootView);
  }
}
