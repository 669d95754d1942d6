package app.results.model

/**
 * A row of the results list, keyed by itemId.
 */
interface ResultItem {
    /**
     * Must be unique within the list, since rows are keyed by it.
     */
    val itemId: String
}
