/*
 * Pairs an integer success flag with the QRCode found under the JSON key qr_code, exposed as
 * qrCode.
 */
package com.zalrozo.migration.connection.activationCode.data.local

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationCodeDto(
        @Json(name = "success")
        val success: Int,
        @Json(name = "qr_code")
        val qrCode: QRCode
)
