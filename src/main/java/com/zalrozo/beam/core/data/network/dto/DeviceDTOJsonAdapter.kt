/*
 * Converts one JSON device object to and from a DeviceDTO with Moshi's streaming reader and
 * writer. fromJson matches each key against the options table and decodes its value with one of
 * five value adapters held as fields. It checks that the nine required fields arrived only after
 * the object closes, and only then builds the DTO. toJson writes all fifteen keys in the same
 * order as the options table. Between calls the adapter keeps only its option table and value
 * adapters, so each call's progress lives in the reader or writer passed in.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class DeviceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceDTO>() {
    /**
     * Key names in the exact order whose positions selectName returns, and the when branches in
     * fromJson depend on this order: "device_key" is 2 and "registered_date" is 14. Inserting a
     * key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "model",
        "device_id",
        "device_key",
        "os_version",
        "device_name",
        "bookmarks_count",
        "bookmarks_file_size",
        "bookmarks_url",
        "bookmarks_backup_date",
        "contacts_count",
        "contacts_file_size",
        "contacts_url",
        "contacts_backup_date",
        "app_platform",
        "registered_date"
    )

    /**
     * One adapter serves every required string field, not just model. A JSON null comes back as
     * null, and the caller turns it into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "model"
    )

    /**
     * Int::class.java is the primitive int type, shared by the device key and both count fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "deviceKey"
    )

    /**
     * javaObjectType asks for the boxed Long, so a JSON null yields null instead of failing. It is
     * shared by the four optional size and backup date fields.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "bookmarksFileSize"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bookmarksUrl"
    )

    /**
     * Primitive long adapter, used only for registered_date, which must be present.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "registeredDate"
    )

    /**
     * Capacity 31 equals the final length: 20 for the prefix, 2 for the parentheses and 9 for the
     * type name.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter")
        append('(')
        append("DeviceDTO")
        append(')')
    }

    /**
     * Keys may come in any order and may repeat, in which case the last value wins. Each local
     * stays null until its key is seen, which is how absent keys are told apart after the loop.
     */
    override fun fromJson(reader: JsonReader): DeviceDTO {
        var model: String? = null
        var deviceId: String? = null
        var deviceKey: Int? = null
        var osVersion: String? = null
        var deviceName: String? = null
        var bookmarksCount: Int? = null
        var bookmarksFileSize: Long? = null
        var bookmarksUrl: String? = null
        var bookmarksBackupDate: Long? = null
        var contactsCount: Int? = null
        var contactsFileSize: Long? = null
        var contactsUrl: String? = null
        var contactsBackupDate: Long? = null
        var appPlatform: String? = null
        var registeredDate: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed.
            when (reader.selectName(options)) {
                0 -> {
                    model = stringAdapter.fromJson(reader)
                    // A key present with JSON null fails here at once, and the error names both
                    // the property and the JSON key. An absent key is caught only after the loop.
                    if (model == null) throw Util.unexpectedNull(
                        "model", "model", reader
                    )
                }

                1 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) throw Util.unexpectedNull(
                        "deviceId", "device_id", reader
                    )
                }

                2 -> {
                    deviceKey = intAdapter.fromJson(reader)
                    if (deviceKey == null) throw Util.unexpectedNull(
                        "deviceKey", "device_key", reader
                    )
                }

                3 -> {
                    osVersion = stringAdapter.fromJson(reader)
                    if (osVersion == null) throw Util.unexpectedNull(
                        "osVersion", "os_version", reader
                    )
                }

                4 -> {
                    deviceName = stringAdapter.fromJson(reader)
                    if (deviceName == null) throw Util.unexpectedNull(
                        "deviceName", "device_name", reader
                    )
                }

                5 -> {
                    bookmarksCount = intAdapter.fromJson(reader)
                    if (bookmarksCount == null) throw Util.unexpectedNull(
                        "bookmarksCount", "bookmarks_count", reader
                    )
                }

                // Optional fields end up null both when the key is absent and when its value is
                // JSON null; neither case is an error.
                6 -> bookmarksFileSize = nullableLongAdapter.fromJson(reader)
                7 -> bookmarksUrl = nullableStringAdapter.fromJson(reader)
                8 -> bookmarksBackupDate = nullableLongAdapter.fromJson(reader)
                9 -> {
                    contactsCount = intAdapter.fromJson(reader)
                    if (contactsCount == null) throw Util.unexpectedNull(
                        "contactsCount", "contacts_count", reader
                    )
                }

                10 -> contactsFileSize = nullableLongAdapter.fromJson(reader)
                11 -> contactsUrl = nullableStringAdapter.fromJson(reader)
                12 -> contactsBackupDate = nullableLongAdapter.fromJson(reader)
                13 -> {
                    appPlatform = stringAdapter.fromJson(reader)
                    if (appPlatform == null) throw Util.unexpectedNull(
                        "appPlatform", "app_platform", reader
                    )
                }

                14 -> {
                    registeredDate = longAdapter.fromJson(reader)
                    if (registeredDate == null) throw Util.unexpectedNull(
                        "registeredDate", "registered_date", reader
                    )
                }

                -1 -> {
                    // An unknown key is skipped as its name plus its whole value, so a nested
                    // object or array under it does not derail the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject so that every key has had its chance to appear. They
        // also smart-cast each local to non-null for the constructor call below.
        if (model == null) throw Util.missingProperty("model", "model", reader)
        if (deviceId == null) throw Util.missingProperty("deviceId", "device_id", reader)
        if (deviceKey == null) throw Util.missingProperty("deviceKey", "device_key", reader)
        if (osVersion == null) throw Util.missingProperty("osVersion", "os_version", reader)
        if (deviceName == null) throw Util.missingProperty("deviceName", "device_name", reader)
        if (bookmarksCount == null) throw Util.missingProperty(
            "bookmarksCount",
            "bookmarks_count",
            reader
        )
        if (contactsCount == null) throw Util.missingProperty(
            "contactsCount", "contacts_count", reader
        )
        if (appPlatform == null) throw Util.missingProperty("appPlatform", "app_platform", reader)
        if (registeredDate == null) throw Util.missingProperty(
            "registeredDate",
            "registered_date",
            reader
        )
        return DeviceDTO(
            model = model,
            deviceId = deviceId,
            deviceKey = deviceKey,
            osVersion = osVersion,
            deviceName = deviceName,
            bookmarksCount = bookmarksCount,
            bookmarksFileSize = bookmarksFileSize,
            bookmarksUrl = bookmarksUrl,
            bookmarksBackupDate = bookmarksBackupDate,
            contactsCount = contactsCount,
            contactsFileSize = contactsFileSize,
            contactsUrl = contactsUrl,
            contactsBackupDate = contactsBackupDate,
            appPlatform = appPlatform,
            registeredDate = registeredDate
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DeviceDTO?
    ) {
        // Null input is refused rather than written as JSON null. Callers that need nulls wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including the six optional ones, whose null values are handed to
        // the writer through the nullable adapters.
        writer.beginObject()
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("device_key")
        intAdapter.toJson(writer, value_.deviceKey)
        writer.name("os_version")
        stringAdapter.toJson(writer, value_.osVersion)
        writer.name("device_name")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("bookmarks_count")
        intAdapter.toJson(writer, value_.bookmarksCount)
        writer.name("bookmarks_file_size")
        nullableLongAdapter.toJson(writer, value_.bookmarksFileSize)
        writer.name("bookmarks_url")
        nullableStringAdapter.toJson(writer, value_.bookmarksUrl)
        writer.name("bookmarks_backup_date")
        nullableLongAdapter.toJson(writer, value_.bookmarksBackupDate)
        writer.name("contacts_count")
        intAdapter.toJson(writer, value_.contactsCount)
        writer.name("contacts_file_size")
        nullableLongAdapter.toJson(writer, value_.contactsFileSize)
        writer.name("contacts_url")
        nullableStringAdapter.toJson(writer, value_.contactsUrl)
        writer.name("contacts_backup_date")
        nullableLongAdapter.toJson(writer, value_.contactsBackupDate)
        writer.name("app_platform")
        stringAdapter.toJson(writer, value_.appPlatform)
        writer.name("registered_date")
        longAdapter.toJson(writer, value_.registeredDate)
        writer.endObject()
    }
}
