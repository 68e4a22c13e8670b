/*
 * Holds one bookmark as an immutable value, with each JSON key named explicitly to match its
 * property.
 */
package com.zalrozo.bookmarks.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses a dedicated adapter class for this type instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class BookmarkItem(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "link") val link: String,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long,
    @Json(name = "edited") val edited: Boolean,
    @Json(name = "categoryId") val categoryId: String
)
