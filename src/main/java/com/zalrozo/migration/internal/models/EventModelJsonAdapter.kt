/*
 * Converts EventModel to and from a JSON object with Moshi, mapping the wire keys "from", "to",
 * "recurrenceRuleString" and "duration" onto the startTime, endTime, recurrenceRule and
 * eventDuration properties. fromJson matches each key by its index in the options table and
 * decodes it with one of the shared per-type adapters. It collects the values in local variables,
 * then builds the model directly, or through a constructor found by reflection that fills in
 * defaults when "local" is absent. toJson writes all seventeen keys in the same order under the
 * same names, so its output reads back through fromJson.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import types.TypeFactory

/**
 * Every child adapter is resolved in the constructor, so an unsupported property type makes Moshi
 * fail when this adapter is built rather than on the first parse.
 */
class EventModelJsonAdapter(moshi: Moshi) : JsonAdapter<EventModel>() {
    @Volatile
    private var constructorRef: Constructor<EventModel>? = null

    /**
     * The position of each name here is the contract with the when branches in fromJson, because
     * selectName returns that index. Inserting a key before "local" would, for example, send
     * "local" to branch 15 and decode it as calendarColor.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "referenceId", "name", "location", "from", "to",
            "timezone", "descriptionNotes", "url", "calendarName", "calendarDisplayName",
            "arrGuestsAttendees", "arrReminders", "recurrenceRuleString",
            "duration", "local", "calendarColor", "allDay"
        )

    /**
     * One instance decodes every non-null string field; the last argument only labels the request
     * and does not limit which fields use it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "referenceId")
    /**
     * Shared by "from" and "to"; a JSON null passes through this adapter and is rejected by the
     * caller's ?: check.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "startTime")
    /**
     * Shared by the guest and reminder arrays, each decoded as a list of string-to-string maps;
     * input of any other shape fails inside this adapter.
     */
    private val mapAdapter: JsonAdapter<List<Map<String, String>>> = moshi.adapter(
        TypeFactory.newParameterizedType(
            List::class.java,
            TypeFactory.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        ), emptySet(), "arrGuestsAttendees"
    )
    /**
     * Used for the fields where JSON null is accepted and kept as null: the recurrence rule and
     * the calendar colour.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "recurrenceRule")
    private val nullableEventDurationAdapter: JsonAdapter<EventDuration?> =
        moshi.adapter(EventDuration::class.java, emptySet(), "eventDuration")
    /**
     * Shared by "local" and "allDay"; fromJson rejects a JSON null for both.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "local")

    /**
     * A required key given as JSON null throws at once. A required key that is absent throws a
     * missing-property error only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): EventModel {
        // Each property starts as null so that an absent key can be told apart from a decoded
        // value.
        var referenceId: String? = null
        var name: String? = null
        var location: String? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var timezone: String? = null
        var descriptionNotes: String? = null
        var url: String? = null
        var calendarName: String? = null
        var calendarDisplayName: String? = null
        var arrGuestsAttendees: List<Map<String, String>>? = null
        var arrReminders: List<Map<String, String>>? = null
        var recurrenceRule: String? = null
        var eventDuration: EventDuration? = null
        // The initial 0 never reaches the model. Either a value read from "local" replaces it, or
        // bit 14 stays set in mask0 and the defaults constructor substitutes its own default.
        var local: Int = 0
        var calendarColor: String? = null
        // Required even though it shares intAdapter with "local"; null here only means the key
        // never arrived.
        var allDay: Int? = null
        // Bit 14 is cleared once "local" has been read; a set bit makes the defaults constructor supply it
        var mask0 = -1
        reader.beginObject()

        // If a key appears twice, the later value wins because each branch simply reassigns its
        // variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> referenceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("referenceId", "referenceId", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> location = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                // Key "from" fills startTime; the error names both the property and the JSON key,
                // so a message shows startTime together with from.
                3 -> startTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTime", "from", reader)
                4 -> endTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endTime", "to", reader)
                5 -> timezone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                6 -> descriptionNotes = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("descriptionNotes", "descriptionNotes", reader)
                7 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                8 -> calendarName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("calendarName", "calendarName", reader)
                9 -> calendarDisplayName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "calendarDisplayName",
                        "calendarDisplayName",
                        reader
                    )
                10 -> arrGuestsAttendees = mapAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "arrGuestsAttendees",
                        "arrGuestsAttendees",
                        reader
                    )
                11 -> arrReminders = mapAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("arrReminders", "arrReminders", reader)
                // No null check: a JSON null leaves recurrenceRule null, the same as an absent
                // key.
                12 -> recurrenceRule = nullableStringAdapter.fromJson(reader)

                13 -> eventDuration = nullableEventDurationAdapter.fromJson(reader)
                14 -> {
                    local = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("local", "local", reader)
                    // Example: mask0 starts at -1 with all bits set; clearing bit 14 (value 16384)
                    // gives -16385, the exact value the check after the loop compares against.
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> calendarColor = nullableStringAdapter.fromJson(reader)
                16 -> allDay = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("allDay", "allDay", reader)
                -1 -> {
                    // selectName returned -1 for an unknown key, so both its name and its value
                    // are skipped to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 14 is the only bit ever cleared, so this holds exactly when "local" was present; no
        // other field needs a default from the constructor.
        if (mask0 == (1 shl 14).inv()) {
            // Each required value is checked with ?: here, so a missing one throws before any
            // model is built.
            return EventModel(
                referenceId = referenceId
                    ?: throw Util.missingProperty("referenceId", "referenceId", reader),
                name = name
                    ?: throw Util.missingProperty("name", "name", reader),
                location = location
                    ?: throw Util.missingProperty("location", "location", reader),
                startTime = startTime
                    ?: throw Util.missingProperty("startTime", "from", reader),
                endTime = endTime
                    ?: throw Util.missingProperty("endTime", "to", reader),
                timezone = timezone
                    ?: throw Util.missingProperty("timezone", "timezone", reader),
                descriptionNotes = descriptionNotes
                    ?: throw Util.missingProperty("descriptionNotes", "descriptionNotes", reader),
                url = url
                    ?: throw Util.missingProperty("url", "url", reader),
                calendarName = calendarName
                    ?: throw Util.missingProperty("calendarName", "calendarName", reader),
                calendarDisplayName = calendarDisplayName
                    ?: throw Util.missingProperty("calendarDisplayName", "calendarDisplayName", reader),
                arrGuestsAttendees = arrGuestsAttendees
                    ?: throw Util.missingProperty("arrGuestsAttendees", "arrGuestsAttendees", reader),
                arrReminders = arrReminders
                    ?: throw Util.missingProperty("arrReminders", "arrReminders", reader),
                recurrenceRule = recurrenceRule,
                eventDuration = eventDuration,
                local = local,
                calendarColor = calendarColor,
                allDay = allDay
                    ?: throw Util.missingProperty("allDay", "allDay", reader),
            )
        } else {
            // "local" was absent: go through the synthetic defaults constructor with the mask
            val localConstructor: Constructor<EventModel> = constructorRef
                ?: EventModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    EventDuration::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Arguments must follow the constructor's parameter order exactly, then the mask and a
            // null marker. With mask0 = -1 the constructor replaces the passed local of 0 with its
            // declared default. Reflection wraps anything thrown by the constructor in
            // InvocationTargetException.
            return localConstructor.newInstance(
                referenceId
                    ?: throw Util.missingProperty("referenceId", "referenceId", reader),
                name
                    ?: throw Util.missingProperty("name", "name", reader),
                location
                    ?: throw Util.missingProperty("location", "location", reader),
                startTime
                    ?: throw Util.missingProperty("startTime", "from", reader),
                endTime
                    ?: throw Util.missingProperty("endTime", "to", reader),
                timezone
                    ?: throw Util.missingProperty("timezone", "timezone", reader),
                descriptionNotes
                    ?: throw Util.missingProperty("descriptionNotes", "descriptionNotes", reader),
                url
                    ?: throw Util.missingProperty("url", "url", reader),
                calendarName
                    ?: throw Util.missingProperty("calendarName", "calendarName", reader),
                calendarDisplayName
                    ?: throw Util.missingProperty("calendarDisplayName", "calendarDisplayName", reader),
                arrGuestsAttendees
                    ?: throw Util.missingProperty("arrGuestsAttendees", "arrGuestsAttendees", reader),
                arrReminders
                    ?: throw Util.missingProperty("arrReminders", "arrReminders", reader),
                recurrenceRule,
                eventDuration,
                local,
                calendarColor,
                allDay
                    ?: throw Util.missingProperty("allDay", "allDay", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, nullable ones included, under the wire names from the options table;
     * the writer's own settings decide whether a null value is emitted or dropped.
     */
    override fun toJson(writer: JsonWriter, value: EventModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referenceId")
        stringAdapter.toJson(writer, value.referenceId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        // startTime goes out as "from" and endTime as "to", matching options indices 3 and 4.
        writer.name("from")
        longAdapter.toJson(writer, value.startTime)
        writer.name("to")
        longAdapter.toJson(writer, value.endTime)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("descriptionNotes")
        stringAdapter.toJson(writer, value.descriptionNotes)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("calendarName")
        stringAdapter.toJson(writer, value.calendarName)
        writer.name("calendarDisplayName")
        stringAdapter.toJson(writer, value.calendarDisplayName)
        writer.name("arrGuestsAttendees")
        mapAdapter.toJson(writer, value.arrGuestsAttendees)
        writer.name("arrReminders")
        mapAdapter.toJson(writer, value.arrReminders)
        // recurrenceRule and eventDuration are written under "recurrenceRuleString" and
        // "duration", the keys fromJson looks for.
        writer.name("recurrenceRuleString")
        nullableStringAdapter.toJson(writer, value.recurrenceRule)
        writer.name("duration")
        nullableEventDurationAdapter.toJson(writer, value.eventDuration)
        writer.name("local")
        intAdapter.toJson(writer, value.local)
        writer.name("calendarColor")
        nullableStringAdapter.toJson(writer, value.calendarColor)
        writer.name("allDay")
        intAdapter.toJson(writer, value.allDay)
        writer.endObject()
    }

    /**
     * Used only for diagnostics; the 32 is an initial capacity for the builder, not a limit.
     */
    override fun toString(): String =
        buildString(32) { append("GeneratedJsonAdapter(").append("EventModel").append(')') }
}
