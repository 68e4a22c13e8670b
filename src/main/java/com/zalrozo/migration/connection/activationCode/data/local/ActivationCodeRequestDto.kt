/*
 * Holds two integer fields, code and success, which Moshi maps to and from JSON keys of the same
 * names.
 */
package com.zalrozo.migration.connection.activationCode.data.local

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivationCodeRequestDto(
    @Json(name = "code")
    val code: Int,
    @Json(name = "success")
    val success: Int
)
