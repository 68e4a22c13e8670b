package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three keys are required. Unlike device_list in DeviceResponseDTO, backup_list has no
 * default.
 */
@JsonClass(generateAdapter = true)
data class RestoreDto(
    @Json(name = "success") val success: Int, // Maps "success" JSON key to this property
    @Json(name = "description") val description: String, // Maps "description" JSON key to this property
    @Json(name = "backup_list") val backupList: List<BackupFile> // Maps "backup_list" JSON key to this property
)
