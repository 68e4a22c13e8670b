/*
 * Converts UserProfile to and from a JSON object keyed id, name, email, profileUrl and isVerified.
 * Reading collects each known key into a nullable local and skips unknown keys. It then builds the
 * profile, throwing if a required value is null or absent. Writing emits all five keys in a fixed
 * order, using sub-adapters fetched once from the supplied Moshi.
 */
package com.zalrozo.beam.core.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class UserProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfile>() {
    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email", "profileUrl", "isVerified")

    /**
     * This adapter is shared by every non-null String property; the last argument only names the
     * property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "profileUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isVerified")

    override fun fromJson(reader: JsonReader): UserProfile {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var email: String? = null
        var profileUrl: String? = null
        var isVerified: Boolean? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names give -1, and the name and its whole value, even a nested
                    // object, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)

                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email", reader)

                // An explicit JSON null and a missing key both leave profileUrl null.
                3 -> profileUrl = nullableStringAdapter.fromJson(reader)
                4 -> isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVerified",
                    "isVerified", reader)
            }
        }
        reader.endObject()
        return UserProfile(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            profileUrl = profileUrl,
            isVerified = isVerified ?: throw Util.missingProperty("isVerified", "isVerified", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserProfile?) {
        // A null value is rejected; callers needing null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value.profileUrl)
        writer.name("isVerified")
        booleanAdapter.toJson(writer, value.isVerified)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of "GeneratedJsonAdapter(UserProfile)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UserProfile").append(')')
    }
}
