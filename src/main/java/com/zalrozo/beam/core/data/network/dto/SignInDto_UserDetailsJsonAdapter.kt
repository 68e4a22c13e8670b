/*
 * Converts a user_detail JSON object to SignInDto.UserDetails and back, mapping user_info_id,
 * full_name, email_address and profile_image_url onto id, name, email and profileUrl. The three
 * required string fields share one String adapter, and profileUrl uses a separate nullable one.
 * fromJson fills locals while walking the object, skipping unknown keys, and constructs the result
 * only once the object is closed, so a missing id, name or email surfaces as missingProperty after
 * reading.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignInDto_UserDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignInDto.UserDetails>() {

    private val options: JsonReader.Options = JsonReader.Options.of("user_info_id", "full_name",
        "email_address", "profile_image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val profileUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "profileUrl")

    override fun fromJson(reader: JsonReader): SignInDto.UserDetails {
        var id: String? = null
        var name: String? = null
        var email: String? = null
        var profileUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Because the same stringAdapter serves three keys, the property and JSON key
                // named in the unexpectedNull error are what tell the cases apart when a required
                // value is null.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "user_info_id", reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "full_name", reader)

                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email_address", reader)

                // Only profile_image_url may be null or absent; e.g.
                // {"user_info_id":"7","full_name":"A","email_address":"a@b"} yields profileUrl
                // null.
                3 -> profileUrl = profileUrlAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignInDto.UserDetails(
            id = id ?: throw Util.missingProperty("id", "user_info_id", reader),
            name = name ?: throw Util.missingProperty("name", "full_name", reader),
            email = email ?: throw Util.missingProperty("email",
                "email_address", reader),
            profileUrl = profileUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: SignInDto.UserDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_info_id")
        stringAdapter.toJson(writer, value.id)

        writer.name("full_name")
        stringAdapter.toJson(writer, value.name)

        writer.name("email_address")
        stringAdapter.toJson(writer, value.email)

        writer.name("profile_image_url")
        profileUrlAdapter.toJson(writer, value.profileUrl)

        writer.endObject()
    }

    /**
     * The capacity 43 matches the length of "GeneratedJsonAdapter(SignInDto.UserDetails)".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SignInDto.UserDetails").append(')')
    }
}
