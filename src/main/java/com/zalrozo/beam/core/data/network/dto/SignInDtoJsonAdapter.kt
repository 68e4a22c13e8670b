/*
 * Converts the sign-in response JSON object to SignInDto and back, mapping response_code, message,
 * access_token and user_detail onto success, description, accessToken and userDetails. fromJson
 * gathers values into locals through per-field delegate adapters, skips unknown keys, and builds
 * the result only after the object closes; toJson writes all four keys in that fixed order. The
 * nested user_detail object goes through whichever adapter the Moshi instance resolves for
 * SignInDto.UserDetails.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignInDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignInDto>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 3
     * in fromJson must stay in this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response_code", "message",
        "access_token", "user_detail")

    private val successAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "success")

    private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "description")

    private val accessTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "accessToken")

    private val userDetailsAdapter: JsonAdapter<SignInDto.UserDetails?> = moshi.adapter(SignInDto.UserDetails::class.java,
        emptySet(), "userDetails")

    override fun fromJson(reader: JsonReader): SignInDto {
        var success: Int? = null
        var description: String? = null
        var accessToken: String? = null
        var userDetails: SignInDto.UserDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null response_code fails here with unexpectedNull, while an absent
                // one fails only after the loop with missingProperty; a repeated key simply
                // overwrites the earlier value.
                0 -> success = successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                    "response_code", reader)

                1 -> description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "message", reader)

                2 -> accessToken = accessTokenAdapter.fromJson(reader)

                3 -> userDetails = userDetailsAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it cannot match, hence skipName then
                    // skipValue; e.g. {"response_code":200,"message":"ok","x":1} yields
                    // SignInDto(200, "ok", null, null).
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignInDto(
            success = success ?: throw Util.missingProperty("success", "response_code", reader),
            description = description ?: throw Util.missingProperty("description", "message", reader),
            accessToken = accessToken,
            userDetails = userDetails
        )
    }

    override fun toJson(writer: JsonWriter, value: SignInDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response_code")
        successAdapter.toJson(writer, value.success)

        writer.name("message")
        descriptionAdapter.toJson(writer, value.description)

        writer.name("access_token")
        accessTokenAdapter.toJson(writer, value.accessToken)

        writer.name("user_detail")
        userDetailsAdapter.toJson(writer, value.userDetails)

        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SignInDto").append(')')
    }
}
