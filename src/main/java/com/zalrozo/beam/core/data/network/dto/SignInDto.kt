package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Property names differ from the JSON keys: response_code is read into success and message into
 * description. Renaming a property leaves the wire format unchanged.
 */
@JsonClass(generateAdapter = true)
data class SignInDto(
    @Json(name = "response_code") val success: Int, // Maps "response_code" JSON key to this property
    @Json(name = "message") val description: String, // Maps "message" JSON key to this property
    @Json(name = "access_token") val accessToken: String?, // Maps "access_token" JSON key to this property
    @Json(name = "user_detail") val userDetails: UserDetails? // Maps "user_detail" JSON key to this property
) {
    /**
     * This nested class has its own adapter. Only profileUrl may be null.
     */
    @JsonClass(generateAdapter = true)
    data class UserDetails(
        @Json(name = "user_info_id") val id: String, // Maps "user_info_id" to "id"
        @Json(name = "full_name") val name: String, // Maps "full_name" to "name"
        @Json(name = "email_address") val email: String, // Maps "email_address" to "email"
        @Json(name = "profile_image_url") val profileUrl: String? // Maps "profile_image_url" to "profileUrl"
    )
}
