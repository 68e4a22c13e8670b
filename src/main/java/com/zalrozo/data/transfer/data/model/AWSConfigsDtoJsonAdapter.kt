/*
 * Converts AWSConfigsDto to and from a JSON object with seven string keys. Reading matches each
 * key against a fixed option table and keeps each value in a nullable local. It builds the object
 * only after the closing brace, so key order in the input does not matter. Writing emits the keys
 * in one fixed order. A single String adapter taken from the Moshi instance serves all seven
 * fields.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AWSConfigsDtoJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<AWSConfigsDto>() {
    /**
     * The indices 0 to 6 here are what selectName returns, and they must stay in step with the
     * when branches in fromJson; reordering one without the other sends values to the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bucket_name",
        "access_key_id", "secret_access_key", "download_base_url", "service", "region", "host")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bucketName")

    /**
     * Capacity 35 is the exact length of the result: 21 characters for the prefix, 13 for the
     * class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AWSConfigsDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): AWSConfigsDto {
        var bucketName: String? = null
        var accessKeyId: String? = null
        var secretAccessKey: String? = null
        var downloadBaseUrl: String? = null
        var service: String? = null
        var region: String? = null
        var host: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins. A JSON null for
            // any known key fails at once through unexpectedNull, which names both the property
            // and the key.
            when (reader.selectName(options)) {
                0 -> {
                    bucketName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bucketName",
                            "bucket_name", reader)
                }

                1 -> {
                    accessKeyId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accessKeyId",
                            "access_key_id", reader)
                }

                2 -> {
                    secretAccessKey = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("secretAccessKey", "secret_access_key",
                            reader)
                }

                3 -> {
                    downloadBaseUrl = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("downloadBaseUrl", "download_base_url",
                            reader)
                }

                4 -> {
                    service = stringAdapter.fromJson(reader) ?: throw unexpectedNull("service",
                            "service", reader)
                }

                5 -> {
                    region = stringAdapter.fromJson(reader) ?: throw unexpectedNull("region",
                            "region", reader)
                }

                6 -> {
                    host = stringAdapter.fromJson(reader) ?: throw unexpectedNull("host", "host",
                            reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes a whole nested object or array, so unrecognised keys
                    // of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and that is reported here through
        // missingProperty. The checks run in the order the arguments are written, so when several
        // keys are missing, the first one reported is bucket_name.
        return AWSConfigsDto(bucketName = bucketName ?: throw missingProperty("bucketName",
                "bucket_name", reader), accessKeyId = accessKeyId ?: throw missingProperty("accessKeyId",
                "access_key_id", reader), secretAccessKey = secretAccessKey ?: throw missingProperty("secretAccessKey",
                "secret_access_key", reader), downloadBaseUrl = downloadBaseUrl ?:
            throw missingProperty("downloadBaseUrl", "download_base_url", reader),
            service = service ?: throw missingProperty("service", "service", reader),
            region = region ?: throw missingProperty("region", "region", reader), host =
            host ?: throw missingProperty("host", "host", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: AWSConfigsDto?) {
        // Null input throws instead of writing a JSON null; callers that need a JSON null wrap the
        // adapter in nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bucket_name")
        stringAdapter.toJson(writer, value_.bucketName)
        writer.name("access_key_id")
        stringAdapter.toJson(writer, value_.accessKeyId)
        writer.name("secret_access_key")
        stringAdapter.toJson(writer, value_.secretAccessKey)
        writer.name("download_base_url")
        stringAdapter.toJson(writer, value_.downloadBaseUrl)
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("region")
        stringAdapter.toJson(writer, value_.region)
        writer.name("host")
        stringAdapter.toJson(writer, value_.host)
        writer.endObject()
    }
}
