/*
 * Describes one calendar event as Moshi reads and writes it, with each @Json name fixing the JSON
 * key. startTime comes from "from", endTime from "to" and recurrenceRule from
 * "recurrenceRuleString", and duration nests an EventDuration object.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventModel(
    @Json(name = "referenceId") val referenceId: String,
    @Json(name = "name") var name: String,
    @Json(name = "location") val location: String,
    @Json(name = "from") val startTime: Long,
    @Json(name = "to") val endTime: Long,
    @Json(name = "timezone") val timezone: String,
    @Json(name = "descriptionNotes") val descriptionNotes: String,
    @Json(name = "url") val url: String,
    @Json(name = "calendarName") val calendarName: String,
    @Json(name = "calendarDisplayName") val calendarDisplayName: String,
    @Json(name = "arrGuestsAttendees") val arrGuestsAttendees: List<Map<String, String>>,
    @Json(name = "arrReminders") val arrReminders: List<Map<String, String>>,
    @Json(name = "recurrenceRuleString") val recurrenceRule: String?,
    @Json(name = "duration") val eventDuration: EventDuration?,
    val local: Int = 0,
    val calendarColor: String?,
    val allDay: Int
)
