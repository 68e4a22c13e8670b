/*
 * Describes one item by name, DataStatus and size, read from the JSON keys name, data_status and
 * file_size.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transfer.DataStatus

@JsonClass(generateAdapter = true)
internal data class APKTransferDataStatus(
    @Json(name = "name")
    val name: String,

    @Json(name = "data_status")
    val dataStatus: DataStatus,

    @Json(name = "file_size")
    val size: Long,
)
