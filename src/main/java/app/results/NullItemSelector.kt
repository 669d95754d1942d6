/*
 * Maps every item to null, whatever its value or type.
 */
package app.results

object NullItemSelector : (Any?) -> Any? {
  override operator fun invoke(item: Any?): Any? = null
}
