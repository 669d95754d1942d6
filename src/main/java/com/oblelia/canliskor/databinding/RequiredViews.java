package com.oblelia.canliskor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Looks up the views that a binding requires, failing like generated bindings do when one is
 * missing.
 */
final class RequiredViews {
  private RequiredViews() {
  }

  @NonNull
  static <T extends View> T find(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Only views below rootView are searched. getResourceName gives the full package:id/name
      // form, so the message names the view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
