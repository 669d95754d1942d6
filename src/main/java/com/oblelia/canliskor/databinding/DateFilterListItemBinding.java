package com.oblelia.canliskor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.radio.MaterialRadioButton;

import com.oblelia.canliskor.R;

/**
 * One row of the date filter sheet: a radio button labelled with the date.
 */
public final class DateFilterListItemBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final MaterialRadioButton dateRadioButton;

  private DateFilterListItemBinding(@NonNull View rootView, @NonNull MaterialRadioButton dateRadioButton) {
    this.rootView = rootView;
    this.dateRadioButton = dateRadioButton;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DateFilterListItemBinding bind(@NonNull View rootView) {
    // Throws NullPointerException naming the id when the row has no dateRadioButton, so a renamed
    // id fails at bind time instead of on first use.
    return new DateFilterListItemBinding(rootView, RequiredViews.find(rootView, R.id.dateRadioButton));
  }
}
