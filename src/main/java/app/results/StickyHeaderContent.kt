package app.results

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.results.model.ResultHeader

// Content shown in the list's sticky header for the given header item.
fun stickyHeaderContent(
  header: ResultHeader,
): @Composable LazyItemScope.() -> Unit = {
  ResultHeaderRow(header)
}
