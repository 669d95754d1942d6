package app.common

import com.oblelia.canliskor.ObleliaApp
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The app's one set of date formats: the API's dates, start times, the labels of dates and the
 * day key that favourites are stored under.
 */
object AppDateTimeFormats {
    /** Dates as the scores API writes and reads them, e.g. 2026-12-13. */
    val DATE_FILTER_BE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /** Start times in the results list and the detail header, e.g. 20:45. */
    val LIST_START_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /** The day key of a favourite, e.g. 20261213 for an event on 13 December 2026. */
    val FAVOURITE_FORMAT = SimpleDateFormat("yyyyMMdd", ObleliaApp.locale)

    /**
     * Another name for DATE_FILTER_BE_FORMAT, so both always give the same text.
     */
    val dateFormatter: DateTimeFormatter get() = DATE_FILTER_BE_FORMAT

    /**
     * Month and day names follow the app's Turkish locale, not the device's.
     */
    private val dayMonthFormat = DateTimeFormatter.ofPattern("d MMMM", ObleliaApp.locale)
    private val dayNameFormat = DateTimeFormatter.ofPattern("EEEE", ObleliaApp.locale)

    /**
     * Turns an API date into a label such as "13 Aralık", followed by the day's name ("13 Aralık
     * Pazar") when withDayName is set.
     */
    fun formatDateLabel(date: String, withDayName: Boolean): String {
        // A string not in yyyy-MM-dd form throws DateTimeParseException, and nothing here catches
        // it.
        val localDate = LocalDate.parse(date, DATE_FILTER_BE_FORMAT)
        val label = localDate.format(dayMonthFormat)
        return if (withDayName) "$label ${localDate.format(dayNameFormat)}" else label
    }
}
