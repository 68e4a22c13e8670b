/*
 * Carries a secret key, a device id and a list of hash strings, the list keyed as stringArray.
 */
package com.zalrozo.beam.core.api.model.desktop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendHashesToDesktopData(
    @Json(name = "secretKey")
    val secretKey: String,
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "stringArray")
    val hashes: List<String>
)
