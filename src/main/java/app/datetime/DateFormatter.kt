/*
 * Formats a java.util.Date as text with one of four fixed patterns chosen by DateFormat2, read in
 * the device's default time zone; any Throwable during formatting yields null.
 */
package app.datetime

import app.format.bytes.DateFormat2
import app.formatting.DateFormatter2
import app.time.DateTimeProvider
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

class DateFormatter(private val dateTimeProvider: DateTimeProvider) : DateFormatter2 {

    fun formatDate(date: Date, dateFormat: DateFormat2, includeTime: Boolean): String? {
        return try {
            // includeTime only chooses between zero-padded and unpadded day and month fields. For
            // month 3, day 5, year 24, MONTH_DAY_YEAR gives 03/05/24 when true and 3/5/24 when
            // false. The hours, minutes and seconds appear only in DAY_MONTH_HOUR_MIN_SS.
            val pattern = when (dateFormat) {
                DateFormat2.MONTH_DAY_YEAR -> {
                    if (includeTime) "MM/dd/yy" else "M/d/yy"
                }

                DateFormat2.DAY_MONTH_YEAR -> {
                    if (includeTime) "dd/MM/yy" else "d/M/yy"
                }

                DateFormat2.YEAR_MONTH_DAY -> {
                    if (includeTime) "yy/MM/dd" else "yy/M/d"
                }

                DateFormat2.DAY_MONTH_HOUR_MIN_SS -> {
                    if (includeTime) "dd/MM HH:mm:ss" else "d/M HH:mm:ss"
                }
            }

            val formatter = DateTimeFormatter.ofPattern(pattern)
            // The epoch milliseconds are placed in the system default zone, so one Date can print
            // differently on devices set to different zones.
            val localDateTime = Instant.ofEpochMilli(date.time)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
            localDateTime.format(formatter)

        } catch (e: Throwable) {
            null

        }
    }
}
