/*
 * Holds the request and response shapes for sending data, each marked for a dedicated Moshi
 * adapter. @Json sets the JSON key, so RequestDto.data travels as "list".
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class DataSentDto {
    @JsonClass(generateAdapter = true)
    data class RequestDto(
        @Json(name = "list")
        val data: List<String>,
    )

    @JsonClass(generateAdapter = true)
    data class ResponseDto(
        @Json(name = "statusCode")
        val statusCode: Int,
        @Json(name = "message")
        val message: String?,
    )
}
