package com.zalrozo.migration.internal.models

import cx.Json
import cx.JsonClass

/**
 * Every field is a non-null String, so read, date and type stay text rather than numbers.
 */
@JsonClass(generateAdapter = true)
data class SMSModel(
    @Json(name = "_id")
    val _id: String,
    @Json(name = "address")
    val address: String,
    @Json(name = "body")
    val body: String,
    @Json(name = "read")
    val read: String,
    @Json(name = "date")
    val date: String,
    @Json(name = "type")
    val type: String
)
