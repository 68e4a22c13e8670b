package com.zalrozo.migration.internal.models

import cx.b0_2
import cx.k0_2
import cx.s_2
import cx.w_2
import cx.y_2
import helpers.OutlinedCalls

internal class RecurrenceRuleJsonAdapter(moshi: k0_2) : s_2<RecurrenceRule>() {
    private val options: w_2 = w_2.a(
        "FREQ",
        "INTERVAL",
        "BYSECOND",
        "UNTIL",
        "COUNT",
        "BYMINUTE",
        "BYHOUR",
        "BYDAY",
        "BYMONTHDAY",
        "BYYEARDAY",
        "BYWEEKNO",
        "BYMONTH",
        "BYSETPOS",
        "WKST"
    )

    /**
     * One nullable adapter serves all fourteen fields, since each of them is String?.
     */
    private val nullableStringAdapter: s_2<String?> = OutlinedCalls.moshiAdapter(moshi, String::class.java, "freq", "adapter(...)")

    /**
     * 36 is the literal's length: 21 for "GeneratedJsonAdapter(" plus 15 for "RecurrenceRule)".
     */
    override fun toString(): String = OutlinedCalls.sizedString(36, "GeneratedJsonAdapter(RecurrenceRule)", "toString(...)")

    override fun a(reader: y_2): RecurrenceRule {
        reader.b()
        var freq: String? = null
        var interval: String? = null
        var bySecond: String? = null
        var until: String? = null
        var count: String? = null
        var byMinute: String? = null
        var byHour: String? = null
        var byDay: String? = null
        var byMonthDay: String? = null
        var byYearDay: String? = null
        var byWeekNo: String? = null
        var byMonth: String? = null
        var bySetpos: String? = null
        var wkst: String? = null
        // When a key repeats, the last value read wins.
        while (reader.f()) {
            when (reader.n(this.options)) {
                -1 -> {
                    // Unrecognised names are skipped together with their values.
                    reader.r()
                    reader.w()
                }
                0 -> freq = this.nullableStringAdapter.a(reader)
                1 -> interval = this.nullableStringAdapter.a(reader)
                2 -> bySecond = this.nullableStringAdapter.a(reader)
                3 -> until = this.nullableStringAdapter.a(reader)
                4 -> count = this.nullableStringAdapter.a(reader)
                5 -> byMinute = this.nullableStringAdapter.a(reader)
                6 -> byHour = this.nullableStringAdapter.a(reader)
                7 -> byDay = this.nullableStringAdapter.a(reader)
                8 -> byMonthDay = this.nullableStringAdapter.a(reader)
                9 -> byYearDay = this.nullableStringAdapter.a(reader)
                10 -> byWeekNo = this.nullableStringAdapter.a(reader)
                11 -> byMonth = this.nullableStringAdapter.a(reader)
                12 -> bySetpos = this.nullableStringAdapter.a(reader)
                13 -> wkst = this.nullableStringAdapter.a(reader)
                else -> {
                }
            }
        }
        reader.e()
        // No field is required. Missing keys and explicit nulls both give null, so an empty object
        // yields a rule whose toString is "".
        return RecurrenceRule(
            freq,
            interval,
            bySecond,
            until,
            count,
            byMinute,
            byHour,
            byDay,
            byMonthDay,
            byYearDay,
            byWeekNo,
            byMonth,
            bySetpos,
            wkst
        )
    }

    override fun f(writer: b0_2, rule: RecurrenceRule?) {
        // A null rule throws instead of being written as a JSON null.
        if (rule == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is passed to the writer in options order, including those whose value
        // is null.
        writer.b()
        writer.e("FREQ")
        this.nullableStringAdapter.f(writer, rule.freq)
        writer.e("INTERVAL")
        this.nullableStringAdapter.f(writer, rule.interval)
        writer.e("BYSECOND")
        this.nullableStringAdapter.f(writer, rule.bySecond)
        writer.e("UNTIL")
        this.nullableStringAdapter.f(writer, rule.until)
        writer.e("COUNT")
        this.nullableStringAdapter.f(writer, rule.count)
        writer.e("BYMINUTE")
        this.nullableStringAdapter.f(writer, rule.byMinute)
        writer.e("BYHOUR")
        this.nullableStringAdapter.f(writer, rule.byHour)
        writer.e("BYDAY")
        this.nullableStringAdapter.f(writer, rule.byDay)
        writer.e("BYMONTHDAY")
        this.nullableStringAdapter.f(writer, rule.byMonthDay)
        writer.e("BYYEARDAY")
        this.nullableStringAdapter.f(writer, rule.byYearDay)
        writer.e("BYWEEKNO")
        this.nullableStringAdapter.f(writer, rule.byWeekNo)
        writer.e("BYMONTH")
        this.nullableStringAdapter.f(writer, rule.byMonth)
        writer.e("BYSETPOS")
        this.nullableStringAdapter.f(writer, rule.bySetpos)
        writer.e("WKST")
        this.nullableStringAdapter.f(writer, rule.wkst)
        writer.c()
    }
}
