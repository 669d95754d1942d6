package app.results.model

/**
 * A banner shown in the results list.
 */
data class BannerItem(val imageUrl: String)
