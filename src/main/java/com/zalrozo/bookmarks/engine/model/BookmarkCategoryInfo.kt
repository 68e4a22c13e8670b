/*
 * Pairs a category name with a timestamp, stored under JSON keys of the same names.
 */
package com.zalrozo.bookmarks.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkCategoryInfo(
    @Json(name = "categoryName") val categoryName: String,
    @Json(name = "timestamp") val timestamp: Long,
)
