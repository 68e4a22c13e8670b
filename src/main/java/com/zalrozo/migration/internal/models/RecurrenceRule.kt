/*
 * Holds the parts of a recurrence rule as raw strings, mapped to upper-case JSON keys, and turns
 * them back into KEY=value rule text. Every field is nullable, so any subset of keys can be
 * present, and toString leaves out fields that are null or empty.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses the generated RecurrenceRuleJsonAdapter rather than
 * reflection for this class.
 */
@JsonClass(generateAdapter = true)
internal data class RecurrenceRule(
    @Json(name = "FREQ") val freq: String?,
    @Json(name = "INTERVAL") var interval: String?,
    @Json(name = "BYSECOND") val bySecond: String?,
    @Json(name = "UNTIL") val until: String?,
    @Json(name = "COUNT") val count: String?,
    @Json(name = "BYMINUTE") val byMinute: String?,
    @Json(name = "BYHOUR") val byHour: String?,
    @Json(name = "BYDAY") val byDay: String?,
    @Json(name = "BYMONTHDAY") val byMonthDay: String?,
    @Json(name = "BYYEARDAY") val byYearDay: String?,
    @Json(name = "BYWEEKNO") val byWeekNo: String?,
    @Json(name = "BYMONTH") val byMonth: String?,
    @Json(name = "BYSETPOS") val bySetpos: String?,
    @Json(name = "WKST") val wkst: String?
) {
    // Builds an RRULE-style string from the non-empty parts, each followed by ';'
    override fun toString(): String {
        // Overriding toString in a data class replaces the generated field listing, so string
        // templates and logs of a rule show this rule text. Values are appended as they are, with
        // no escaping or checking.
        val stringBuilder = StringBuilder()

        // The output order comes from these blocks, not the constructor. For freq "WEEKLY",
        // interval "2", byDay "MO,WE" and every other field null, the result is
        // "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE;".
        freq?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("FREQ=$freq")
            stringBuilder.append(";")
        }

        until?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("UNTIL=$until")
            stringBuilder.append(";")
        }

        count?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("COUNT=$count")
            stringBuilder.append(";")
        }

        // INTERVAL comes after UNTIL and COUNT even though it is the second constructor parameter.
        interval?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("INTERVAL=$interval")
            stringBuilder.append(";")
        }

        bySecond?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("BYSECOND=$bySecond")
            stringBuilder.append(";")
        }

        byMinute?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("BYMINUTE=$byMinute")
            stringBuilder.append(";")
        }

        byHour?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("BYHOUR=$byHour")
            stringBuilder.append(";")
        }

        byDay?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("BYDAY=$byDay")
            stringBuilder.append(";")
        }

        byMonthDay?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("BYMONTHDAY=$byMonthDay")
            stringBuilder.append(";")
        }

        byYearDay?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("BYYEARDAY=$byYearDay")
            stringBuilder.append(";")
        }

        byWeekNo?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("BYWEEKNO=$byWeekNo")
            stringBuilder.append(";")
        }

        byMonth?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("BYMONTH=$byMonth")
            stringBuilder.append(";")
        }

        bySetpos?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("BYSETPOS=$bySetpos")
            stringBuilder.append(";")
        }

        wkst?.takeIf(String::isNotEmpty)?.let {
            stringBuilder.append("WKST=$wkst")
            stringBuilder.append(";")
        }

        // Because each part ends with ';', a non-empty result always has a trailing semicolon, and
        // a rule whose fields are all null or empty gives an empty string.
        return stringBuilder.toString()
    }
}
