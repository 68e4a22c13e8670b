/*
 * Reads and writes RemoteCapabilityInformation as a JSON object with the keys platform and
 * content_information, using a String adapter and a List<CapabilityInfo> adapter obtained from
 * Moshi at construction. fromJson accepts the keys in any order, skips unknown keys, and throws if
 * either key is null or absent. toJson always writes platform first, then content_information.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
class RemoteCapabilityInformationJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteCapabilityInformation>() {

    /**
     * selectName returns 0 for platform and 1 for content_information, matching the when branches
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("platform", "content_information")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "platform")

    /**
     * Decoding of each element is delegated to whatever adapter Moshi resolves for CapabilityInfo,
     * so the rules for each list entry live there.
     */
    private val listAdapter: JsonAdapter<List<CapabilityInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CapabilityInfo::class.java
            ), emptySet(), "contentInformation"
        )

    /**
     * Example: {"content_information":[],"platform":"x"} yields platform "x" with an empty list,
     * while omitting platform throws a missing-property error after endObject.
     */
    override fun fromJson(reader: JsonReader): RemoteCapabilityInformation {
        var platform: String? = null
        var contentInformation: List<CapabilityInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull(
                            "platform",
                            "platform",
                            reader
                        )
                    }
                }

                1 -> {
                    contentInformation = listAdapter.fromJson(reader)
                    // A null array fails here with the property name and JSON key, which is
                    // distinct from the missing-key error raised when the object is built.
                    if (contentInformation == null) {
                        throw Util.unexpectedNull(
                            "contentInformation",
                            "content_information",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        return RemoteCapabilityInformation(
            platform = platform ?: throw Util.missingProperty(
                "platform",
                "platform",
                reader
            ),
            contentInformation = contentInformation ?: throw Util.missingProperty(
                "contentInformation",
                "content_information",
                reader
            )
        )
    }

    /**
     * A null value throws NullPointerException; wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value: RemoteCapabilityInformation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("content_information")
        listAdapter.toJson(writer, value.contentInformation)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(RemoteCapabilityInformation)"
    }
}
