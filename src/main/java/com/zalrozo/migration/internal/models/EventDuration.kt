/*
 * Stores a signed duration as weeks, days, hours, minutes and seconds, next to the raw string it
 * came from. parse fills every field from a string made of an optional sign, then 'P', then
 * number-letter pairs. value just returns the kept string, so the fields agree with it only after
 * parse has run.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventDuration(
    var durationString: String = "",
    var sign: Int = 1,
    var weeks: Int = 0,
    var days: Int = 0,
    var hours: Int = 0,
    var minutes: Int = 0,
    var seconds: Int = 0,
) {
    /** The duration as the calendar provider stores it (RFC 2445, e.g. "P1DT2H"). */
    val value: String get() = durationString

    /**
     * Parses a duration string such as "P1W2DT3H4M5S" (optionally prefixed with '+' or '-')
     * into the individual fields.
     */
    fun parse(str: String) {
        // Each call clears all fields first, so an empty string gives zero with sign 1, and "-"
        // alone gives zero with sign -1.
        durationString = str
        sign = 1
        weeks = 0
        days = 0
        hours = 0
        minutes = 0
        seconds = 0

        val len = str.length
        if (len < 1) return

        var index = 0
        when (str[0]) {
            '-' -> { index++; sign = -1 }
            '+' -> { index++ }
            else -> {}
        }

        if (len <= index) return

        if (str[index] != 'P') throw Exception("Duration.parse(str='${str}') expected 'P' at index=${index}")
        index++

        var n = 0
        while (index < len) {
            val c = str[index]
            // Digits build n, so "12" gives 1 and then 12. Each letter except 'T' stores n and
            // resets it, so "P1DT2H" gives days 1 and hours 2.
            if ('0'.code <= c.code && c.code < ('9'.code + 1)) {
                n = (n*10) + (c.code - '0'.code)
            } else {
                when (c) {
                    'W' -> weeks = n
                    'D' -> days = n
                    'T' -> { }
                    'H' -> hours = n
                    'M' -> minutes = n
                    'S' -> seconds = n
                    else -> {
                        throw Exception("Duration.parse(str='${str}') unexpected char '${c.toChar()}' at index=${index}")
                    }
                }
                // The time separator keeps the pending number.
                if (c != 'T') n = 0
            }
            index++
        }
    }
}
