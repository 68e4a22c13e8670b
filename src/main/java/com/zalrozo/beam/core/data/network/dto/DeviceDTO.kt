/*
 * Describes a registered device as the server reports it: identity, platform, registration time,
 * and the bookmarks and contacts backup state. Each Kotlin property is renamed from a snake_case
 * JSON key.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The counts are non-null, while the file size, URL and backup date are nullable, so a backup may
 * be described by a count alone.
 */
@JsonClass(generateAdapter = true)
data class DeviceDTO(@Json(name = "model") val model: String, @Json(name = "device_id") val deviceId: String, @Json(name = "device_key") val deviceKey: Int, @Json(name = "os_version") val osVersion: String, @Json(name = "device_name") val deviceName: String, @Json(name = "bookmarks_count") val bookmarksCount: Int, @Json(name = "bookmarks_file_size") val bookmarksFileSize: Long?, @Json(name = "bookmarks_url") val bookmarksUrl: String?, @Json(name = "bookmarks_backup_date") val bookmarksBackupDate: Long?, @Json(name = "contacts_count") val contactsCount: Int, @Json(name = "contacts_file_size") val contactsFileSize: Long?, @Json(name = "contacts_url") val contactsUrl: String?, @Json(name = "contacts_backup_date") val contactsBackupDate: Long?, @Json(name = "app_platform") val appPlatform: String, @Json(name = "registered_date") val registeredDate: Long)
