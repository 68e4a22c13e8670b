/*
 * Models the JSON replies about a file as a sealed hierarchy that FileResponseDtoJsonAdapter picks
 * from the "success" field. Complete and AlreadyUploaded carry path and file_size; Error holds a
 * description instead.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed interface FileResponseDto {

    @JsonClass(generateAdapter = true)
    data class Complete(
        @Json(name = "path") val path: String,
        @Json(name = "file_size") val size: Long
    ) : FileResponseDto

    /**
     * Same fields as Complete, so only the label, 2 rather than 1, tells them apart.
     */
    @JsonClass(generateAdapter = true)
    data class AlreadyUploaded(
        @Json(name = "path") val path: String,
        @Json(name = "file_size") val size: Long
    ) : FileResponseDto

    @JsonClass(generateAdapter = true)
    data class Error(
        @Json(name = "success") val status: Int, //-1
        @Json(name = "description") val description: String
    ) : FileResponseDto

}
