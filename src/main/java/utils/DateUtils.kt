package utils

/** The app's date formats under the name that the favourites repository gives them. */
typealias DateUtils = app.common.AppDateTimeFormats
