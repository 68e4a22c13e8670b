package com.zalrozo.migration.internal.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * State is read from the JSON key "_state", and every field is required and non-null.
 */
@JsonClass(generateAdapter = true)
data class ContactAddress(
    @Json(name = "type") val type: String,
    @Json(name = "street") val street: String,
    @Json(name = "city") val city: String,
    @Json(name = "_state") val state: String,
    @Json(name = "zip") val zip: String,
    @Json(name = "country") val country: String,
    @Json(name = "countryCode") val countryCode: String) {
    // The names by which the receiver's contact writer (ContactMigrator) reads the state and zip.
    val region get() = state
    val postcode get() = zip
}
