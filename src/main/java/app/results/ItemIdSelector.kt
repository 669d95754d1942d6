/*
 * Maps a list item to its itemId for use as a key; an item that is not a ResultItem makes the cast
 * throw.
 */
package app.results

import app.results.model.ResultItem

object ItemIdSelector : (Any?) -> Any {
  override operator fun invoke(item: Any?): Any = (item as ResultItem).itemId
}
