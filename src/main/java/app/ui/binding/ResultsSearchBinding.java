/*
 * Holds four required children of a results screen: a list, a group, a Compose host and a custom
 * search view, all found by id under a given root. bind checks them in a fixed order and throws on
 * the first absent one, naming its resource id. The root is derived from the search view's parent.
 */
package app.ui.binding;

import com.oblelia.canliskor.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.oblelia.canliskor.ui.results.view.SearchView;

import androidx.viewbinding.ViewBinding;

public final class ResultsSearchBinding implements ViewBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  public ResultsSearchBinding(@NonNull RecyclerView recyclerView, @NonNull Group group,
      @NonNull ComposeView composeView, @NonNull SearchView searchView) {
    this.recyclerView = recyclerView;
    this.group = group;
    this.composeView = composeView;
    this.searchView = searchView;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The search view must be attached directly under the layout root, or this returns a different
    // view.
    return (View) searchView.getParent();
  }

  @NonNull
  public ComposeView getResultsComposeView() {
    return composeView;
  }

  @NonNull
  public RecyclerView getBranchesRecyclerView() {
    return recyclerView;
  }

  @NonNull
  public Group getLoadingLayout() {
    return group;
  }

  @NonNull
  public static ResultsSearchBinding bind(@NonNull View rootView) {
    // id follows each lookup, so the error below reports the first view not found, checked in the
    // order list, group, Compose host, search view.
    int id = R.id.branchesRecyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
      id = R.id.loadingLayout;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group != null) {
        id = R.id.resultsComposeView;
        ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
        if (composeView != null) {
          id = R.id.searchView;
          SearchView searchView = ViewBindings.findChildViewById(rootView, id);
          if (searchView != null) {
            return new ResultsSearchBinding(recyclerView, group, composeView, searchView);
          }
        }
      }
    }
    // For example, if resultsComposeView is missing, its name is reported even though the list and
    // group were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
