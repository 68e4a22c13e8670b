package com.zalrozo.bookmarks.engine.model

import nl.Json
import nl.JsonClass

/**
 * Both keys are required when reading; neither may be null.
 */
@JsonClass(generateAdapter = true)
data class BookmarkCategoryInfo(
    @Json(name = "categoryName") val categoryName: String,
    @Json(name = "timestamp") val timestamp: Long,
)
