/*
 * Models the JSON replies to a connection request as a sealed hierarchy, one data class per
 * outcome. Every subtype maps the shared "success" field, under success or status. Only Success
 * carries id, name, platform and an AWSConfigsDto. ConnectionReceiverDtoJsonAdapter picks the
 * subtype from the "success" value.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed interface ConnectionReceiverDto {

    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "success") val success: Int, // 1
        @Json(name = "des") val description: String,
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "platform") val platform: String,
        @Json(name = "aws") val awsConfigsDto: AWSConfigsDto
    ) : ConnectionReceiverDto

    @JsonClass(generateAdapter = true)
    data class CodeAlreadyUsed(
        @Json(name = "success") val status: Int, // 3
        @Json(name = "des") val description: String
    ) : ConnectionReceiverDto

    @JsonClass(generateAdapter = true)
    data class CodeExpired(
        @Json(name = "success") val status: Int, // 2
        @Json(name = "des") val description: String
    ) : ConnectionReceiverDto

    /**
     * Only "success" is mapped, so a "des" field in the reply is skipped when decoding.
     */
    @JsonClass(generateAdapter = true)
    data class Failed(
        @Json(name = "success") val status: Int // -3
    ) : ConnectionReceiverDto

}
