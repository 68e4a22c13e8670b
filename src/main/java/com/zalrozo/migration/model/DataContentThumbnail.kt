package com.zalrozo.migration.model

import com.squareup.moshi.JsonClass

/**
 * The preview of a shared item: a bitmap (apps) or the file's path. DataContentThumbnailJsonAdapter
 * tells them apart by "type_bitmap" and "type_path".
 */
sealed class DataContentThumbnail {
    @JsonClass(generateAdapter = true)
    data class Bitmap(val bitmap: android.graphics.Bitmap?) : DataContentThumbnail()

    @JsonClass(generateAdapter = true)
    data class Path(val path: String) : DataContentThumbnail()
}
