package app.util

/** The app's date formats under the name that the results use case gives them. */
typealias DateFormats = app.common.AppDateTimeFormats
