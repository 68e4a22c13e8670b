/*
 * Converts EventDuration to and from a JSON object whose keys are its seven property names.
 * fromJson matches each key against options, reads the value with the shared string or int
 * adapter, and clears that key's bit in mask. The mask then picks between the plain constructor
 * and Kotlin's defaults constructor, which is looked up by reflection once and cached. toJson
 * always writes all seven keys, so its output, when read back, takes the plain-constructor path.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class EventDurationJsonAdapter(moshi: Moshi) : JsonAdapter<EventDuration>() {
    /**
     * The index of each name here is both its case number in fromJson and the bit it clears, so
     * this order must stay in step with both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "durationString",
        "sign",
        "weeks",
        "days",
        "hours",
        "minutes",
        "seconds"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "durationString"
    )

    /**
     * One int adapter serves all six int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        setOf(),
        "sign"
    )

    @Volatile
    private var constructorRef: Constructor<EventDuration>? = null

    override fun fromJson(reader: JsonReader): EventDuration {
        var durationString: String? = null
        // These zeros and null are placeholders: when a key is missing, its mask bit stays set and
        // the constructor takes the Kotlin default instead.
        var sign: Int? = 0
        var weeks: Int? = 0
        var days: Int? = 0
        var hours: Int? = 0
        var minutes: Int? = 0
        var seconds: Int? = 0
        // -1 has every bit set, and reading key i clears bit i, so "days" clears 8.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any property throws, even where the Kotlin property has a
                    // default.
                    durationString = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "durationString",
                            "durationString",
                            reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    sign = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sign", "sign", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    weeks = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weeks", "weeks", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    days = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("days", "days", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    hours = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hours", "hours", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    minutes = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minutes", "minutes", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    seconds = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("seconds", "seconds", reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, which means every key was present.
        return if (mask == -128) {
            EventDuration(
                durationString = durationString!!,
                sign = sign!!,
                weeks = weeks!!,
                days = days!!,
                hours = hours!!,
                minutes = minutes!!,
                seconds = seconds!!
            )
        } else {
            // For example, an object with only "days": 3 leaves mask at -9, so the constructor
            // gets days 3 and uses the defaults: "" for the string, 1 for sign and 0 for the rest.
            var constructor: Constructor<EventDuration>? = this.constructorRef
            if (constructor == null) {
                constructor = EventDuration::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // The volatile field lets other threads reuse this lookup, though two threads may
                // each look it up once before it is stored.
                this.constructorRef = constructor
            }
            // The trailing null fills the marker parameter of the defaults constructor.
            constructor!!.newInstance(
                durationString,
                sign,
                weeks,
                days,
                hours,
                minutes,
                seconds,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EventDuration?) {
        // Null is rejected here; as the message says, callers that need null must go through
        // nullSafe.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("durationString")
        stringAdapter.toJson(writer, value_.durationString)
        writer.name("sign")
        intAdapter.toJson(writer, value_.sign)
        writer.name("weeks")
        intAdapter.toJson(writer, value_.weeks)
        writer.name("days")
        intAdapter.toJson(writer, value_.days)
        writer.name("hours")
        intAdapter.toJson(writer, value_.hours)
        writer.name("minutes")
        intAdapter.toJson(writer, value_.minutes)
        writer.name("seconds")
        intAdapter.toJson(writer, value_.seconds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventDuration)"
    }
}
