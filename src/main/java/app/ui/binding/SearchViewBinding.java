/*
 * Holds nine required children of a search bar: a cancel button, four image buttons for clearing
 * and filtering, two groups, the text input and a search filter button, all found by id under a
 * given root. bind looks them up in the alphabetical order of their ids and stops at the first
 * missing one, throwing with its resource name. Every getter returns a stored field, and the root
 * is derived from the input field's parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Group;

import com.oblelia.canliskor.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton cancelSearchButton;

  @NonNull
  public final AppCompatImageButton clearSearchButton;

  @NonNull
  public final AppCompatImageButton dateFilterButton;

  @NonNull
  public final AppCompatImageButton favFilterButton;

  @NonNull
  public final Group filterComponents;

  @NonNull
  public final AppCompatImageButton liveFilterButton;

  @NonNull
  public final Group searchComponents;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageButton searchFilterButton;

  /**
   * Arguments follow the same order as the lookups in bind, so swapping two image buttons here
   * would bind them to the wrong ids without any error.
   */
  public SearchViewBinding(@NonNull AppCompatButton cancelSearchButton,
      @NonNull AppCompatImageButton clearSearchButton,
      @NonNull AppCompatImageButton dateFilterButton,
      @NonNull AppCompatImageButton favFilterButton, @NonNull Group filterComponents,
      @NonNull AppCompatImageButton liveFilterButton, @NonNull Group searchComponents,
      @NonNull AppCompatEditText searchEditText,
      @NonNull AppCompatImageButton searchFilterButton) {
    this.cancelSearchButton = cancelSearchButton;
    this.clearSearchButton = clearSearchButton;
    this.dateFilterButton = dateFilterButton;
    this.favFilterButton = favFilterButton;
    this.filterComponents = filterComponents;
    this.liveFilterButton = liveFilterButton;
    this.searchComponents = searchComponents;
    this.searchEditText = searchEditText;
    this.searchFilterButton = searchFilterButton;
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the nine lookups, so after a failure it holds the id that
    // was not found.
    int id = R.id.btnCancelSearch;
    AppCompatButton cancelSearchButton = ViewBindings.findChildViewById(rootView, id);
    if (cancelSearchButton != null) {
      id = R.id.clearSearchText;
      AppCompatImageButton clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton != null) {
        id = R.id.dateFilter;
        AppCompatImageButton dateFilterButton = ViewBindings.findChildViewById(rootView, id);
        if (dateFilterButton != null) {
          id = R.id.favFilter;
          AppCompatImageButton favFilterButton = ViewBindings.findChildViewById(rootView, id);
          if (favFilterButton != null) {
            id = R.id.filterComponents;
            // Groups are found by id like any other view, and a missing group fails bind in the
            // same way as a missing button.
            Group filterComponents = ViewBindings.findChildViewById(rootView, id);
            if (filterComponents != null) {
              id = R.id.liveFilter;
              AppCompatImageButton liveFilterButton = ViewBindings.findChildViewById(rootView, id);
              if (liveFilterButton != null) {
                id = R.id.searchComponents;
                Group searchComponents = ViewBindings.findChildViewById(rootView, id);
                if (searchComponents != null) {
                  id = R.id.searchEditText;
                  AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
                  if (searchEditText != null) {
                    id = R.id.searchFilter;
                    AppCompatImageButton searchFilterButton = ViewBindings.findChildViewById(rootView, id);
                    if (searchFilterButton != null) {
                      return new SearchViewBinding(cancelSearchButton,
                          clearSearchButton, dateFilterButton, favFilterButton, filterComponents,
                          liveFilterButton, searchComponents, searchEditText, searchFilterButton);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if only searchFilter is absent, the eight earlier lookups succeed and the
    // message names searchFilter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    // The input field must be attached directly under the layout root for this to return that
    // root.
    return (View) searchEditText.getParent();
  }

  /**
   * These getters return the fields set in the constructor; the public fields give the same views.
   */
  @NonNull
  public AppCompatButton getBtnCancelSearch() {
    return cancelSearchButton;
  }

  @NonNull
  public AppCompatImageButton getClearSearchText() {
    return clearSearchButton;
  }

  @NonNull
  public AppCompatImageButton getDateFilter() {
    return dateFilterButton;
  }

  @NonNull
  public AppCompatImageButton getFavFilter() {
    return favFilterButton;
  }

  @NonNull
  public AppCompatImageButton getLiveFilter() {
    return liveFilterButton;
  }

  @NonNull
  public AppCompatImageButton getSearchFilter() {
    return searchFilterButton;
  }

  /** The filter buttons, shown while search is closed. */
  @NonNull
  public Group getDefaultLayout() {
    return filterComponents;
  }

  /** The search field and its buttons, shown while search is open. */
  @NonNull
  public Group getSearchLayout() {
    return searchComponents;
  }

  @NonNull
  public AppCompatEditText getSearchInput() {
    return searchEditText;
  }
}
