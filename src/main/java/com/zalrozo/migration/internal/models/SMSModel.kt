/*
 * Holds one SMS as six string fields, built either from the current row of an Android cursor or,
 * through Moshi, from a JSON object that uses the same keys.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field, including read, date and type, stays a String, so cursor values and JSON values are
 * not converted here.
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
) {
    /** The SMS on the cursor's current row (the SMS provider's columns); a null column gives "". */
    constructor(cursor: android.database.Cursor) : this(
        cursor.getString(cursor.getColumnIndexOrThrow("_id")) ?: "",
        cursor.getString(cursor.getColumnIndexOrThrow("address")) ?: "",
        cursor.getString(cursor.getColumnIndexOrThrow("body")) ?: "",
        cursor.getString(cursor.getColumnIndexOrThrow("read")) ?: "",
        cursor.getString(cursor.getColumnIndexOrThrow("date")) ?: "",
        cursor.getString(cursor.getColumnIndexOrThrow("type")) ?: "",
    )
}
