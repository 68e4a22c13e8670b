/*
 * Holds the seven string settings read from a JSON object; the Json annotations map its snake_case
 * keys onto camelCase properties, and none of them is nullable.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AWSConfigsDto(
    @Json(name = "bucket_name") val bucketName: String,
    @Json(name = "access_key_id") val accessKeyId: String,
    @Json(name = "secret_access_key") val secretAccessKey: String,
    @Json(name = "download_base_url") val downloadBaseUrl: String,
    @Json(name = "service") val service: String,
    @Json(name = "region") val region: String,
    @Json(name = "host") val host: String
)
