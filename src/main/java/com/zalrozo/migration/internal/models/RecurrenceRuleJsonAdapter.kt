/*
 * Reads and writes RecurrenceRule as a JSON object with the fourteen upper-case rule keys.
 * fromJson matches each key by its index in options, keeps the value in a local variable and
 * builds the rule after the object closes. toJson writes the fields back under the same keys. No
 * key is required, so a missing key just leaves its field null. A single string adapter from the
 * Moshi instance serves every field in both directions.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import helpers.OutlinedCalls

internal class RecurrenceRuleJsonAdapter(moshi: Moshi) : JsonAdapter<RecurrenceRule>() {
    /**
     * Each key's index here is the branch number in fromJson's when, so this list and those
     * branches must change together. The order follows the constructor, not the order
     * RecurrenceRule.toString uses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
     * Shared by all fourteen fields, since each is a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = OutlinedCalls.moshiAdapter(moshi, String::class.java, "freq", "adapter(...)")

    override fun toString(): String = OutlinedCalls.sizedString(36, "GeneratedJsonAdapter(RecurrenceRule)", "toString(...)")

    /**
     * Expects the reader at the start of an object and consumes it through its end. If a key
     * appears twice, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): RecurrenceRule {
        reader.beginObject()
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
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values. selectName matches
                    // exactly, so a lower-case "freq" counts as unknown.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> freq = this.nullableStringAdapter.fromJson(reader)
                1 -> interval = this.nullableStringAdapter.fromJson(reader)
                2 -> bySecond = this.nullableStringAdapter.fromJson(reader)
                3 -> until = this.nullableStringAdapter.fromJson(reader)
                4 -> count = this.nullableStringAdapter.fromJson(reader)
                5 -> byMinute = this.nullableStringAdapter.fromJson(reader)
                6 -> byHour = this.nullableStringAdapter.fromJson(reader)
                7 -> byDay = this.nullableStringAdapter.fromJson(reader)
                8 -> byMonthDay = this.nullableStringAdapter.fromJson(reader)
                9 -> byYearDay = this.nullableStringAdapter.fromJson(reader)
                10 -> byWeekNo = this.nullableStringAdapter.fromJson(reader)
                11 -> byMonth = this.nullableStringAdapter.fromJson(reader)
                12 -> bySetpos = this.nullableStringAdapter.fromJson(reader)
                13 -> wkst = this.nullableStringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // For {"FREQ":"DAILY","COUNT":"5"}, the rule gets freq "DAILY", count "5" and null for the
        // other twelve fields.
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

    /**
     * Throws NullPointerException for a null rule, so this adapter must be wrapped with nullSafe
     * to write null. A name is written for every field, null or not, in options order, so fromJson
     * can read the output back.
     */
    override fun toJson(writer: JsonWriter, rule: RecurrenceRule?) {
        if (rule == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FREQ")
        this.nullableStringAdapter.toJson(writer, rule.freq)
        writer.name("INTERVAL")
        this.nullableStringAdapter.toJson(writer, rule.interval)
        writer.name("BYSECOND")
        this.nullableStringAdapter.toJson(writer, rule.bySecond)
        writer.name("UNTIL")
        this.nullableStringAdapter.toJson(writer, rule.until)
        writer.name("COUNT")
        this.nullableStringAdapter.toJson(writer, rule.count)
        writer.name("BYMINUTE")
        this.nullableStringAdapter.toJson(writer, rule.byMinute)
        writer.name("BYHOUR")
        this.nullableStringAdapter.toJson(writer, rule.byHour)
        writer.name("BYDAY")
        this.nullableStringAdapter.toJson(writer, rule.byDay)
        writer.name("BYMONTHDAY")
        this.nullableStringAdapter.toJson(writer, rule.byMonthDay)
        writer.name("BYYEARDAY")
        this.nullableStringAdapter.toJson(writer, rule.byYearDay)
        writer.name("BYWEEKNO")
        this.nullableStringAdapter.toJson(writer, rule.byWeekNo)
        writer.name("BYMONTH")
        this.nullableStringAdapter.toJson(writer, rule.byMonth)
        writer.name("BYSETPOS")
        this.nullableStringAdapter.toJson(writer, rule.bySetpos)
        writer.name("WKST")
        this.nullableStringAdapter.toJson(writer, rule.wkst)
        writer.endObject()
    }
}
