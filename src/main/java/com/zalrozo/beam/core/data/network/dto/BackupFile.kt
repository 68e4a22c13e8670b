/*
 * Describes one backed-up file by name and paths, along with the OS, model, OS version and id of
 * its device and an upload timestamp. All are required strings, and the device fields use
 * backup-prefixed JSON keys.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackupFile(
    @Json(name = "fileName")
    val fileName: String,
    @Json(name = "relativePath")
    val relativePath: String,
    @Json(name = "absolutePath")
    val absolutePath: String,
    @Json(name = "backupOs")
    val os: String,
    @Json(name = "backupModel")
    val model: String,
    @Json(name = "backupOsVersion")
    val osVersion: String,
    @Json(name = "backupDeviceId")
    val deviceId: String,
    @Json(name = "uploadTimeStamp")
    val uploadTimeStamp: String
)
