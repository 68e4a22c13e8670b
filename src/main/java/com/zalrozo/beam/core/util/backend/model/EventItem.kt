/*
 * Defines one stored event record: Room keeps it in table event_item keyed by name, and Moshi maps
 * it to JSON.
 */
package com.zalrozo.beam.core.util.backend.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "event_item")
data class EventItem(
    @PrimaryKey @Json(name = "name") val name: String,
    @Json(name = "module") val module: String,
    @Json(name = "timestamp") val timestamp: Long
)
