package util

import app.common.AppDateTimeFormats

/** The formats and font of the results list, under the names that its rows use. */
val LIST_START_TIME_FORMAT = AppDateTimeFormats.LIST_START_TIME_FORMAT

val appFontFamily = app.common.appFontFamily

/**
 * withDayName is passed through, so true gives the same label as the date filter rows.
 */
fun formatDate(date: String, withDayName: Boolean) = AppDateTimeFormats.formatDateLabel(date, withDayName)
