package com.oblelia.canliskor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.oblelia.canliskor.R;

/**
 * One player row of the timeline: the minute in the middle, icon and text on the home or away
 * side.
 */
public final class PlayerActionListItemBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final AppCompatImageView awayActionImage;
  @NonNull public final AppCompatTextView awayPlayerText;
  @NonNull public final AppCompatImageView homeActionImage;
  @NonNull public final AppCompatTextView homePlayerText;
  @NonNull public final AppCompatTextView timeText;

  /**
   * All five views are required. A missing one throws NullPointerException naming its id, so every
   * row layout must hold both sides and the time.
   */
  private PlayerActionListItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.awayActionImage = RequiredViews.find(rootView, R.id.awayActionImage);
    this.awayPlayerText = RequiredViews.find(rootView, R.id.awayPlayerText);
    this.homeActionImage = RequiredViews.find(rootView, R.id.homeActionImage);
    this.homePlayerText = RequiredViews.find(rootView, R.id.homePlayerText);
    this.timeText = RequiredViews.find(rootView, R.id.timeText);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActionListItemBinding bind(@NonNull View rootView) {
    // Binds a row that is already inflated; nothing is inflated here.
    return new PlayerActionListItemBinding(rootView);
  }
}
