/*
 * Models a JSON reply with an Int response_code, a String message and a nested data object holding
 * three Long storage figures.
 */
package com.zalrozo.beam.core.data.network.dto.profile.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckAvailableSizeDto(
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "message")
    val message: String,
    @Json(name = "data")
    val data: CheckAvailableSizeDtoData
) {
    /**
     * All three sizes are kept exactly as sent, and nothing checks how they relate.
     */
    @JsonClass(generateAdapter = true)
    data class CheckAvailableSizeDtoData(
        @Json(name = "total_purchased_storage")
        val totalPurchasedStorage: Long,
        @Json(name = "total_consumed_storage")
        val totalConsumedStorage: Long,
        @Json(name = "available_storage")
        val availableStorage: Long
    )
}
