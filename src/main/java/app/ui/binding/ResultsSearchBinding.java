package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.oblelia.canliskor.ui.results.view.SearchView;

import layout.LayoutBinding;

/**
 * Holds the list, group, compose host and search view of one screen. The constructor takes the
 * recycler view first and the search view last, which differs from the field order.
 */
public final class ResultsSearchBinding implements LayoutBinding {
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
}
