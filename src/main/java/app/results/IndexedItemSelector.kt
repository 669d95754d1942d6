/*
 * Turns a list index into a value by applying mapper to the item at that index.
 */
package app.results

class IndexedItemSelector(
  val items: List<Any?>,
  val mapper: (Any?) -> Any?,
) : (Int) -> Any? {
  override operator fun invoke(index: Int): Any? = mapper(items[index])
}
