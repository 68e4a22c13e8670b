/*
 * Holds one category with its eight JSON-mapped properties, none nullable; the @Json names must
 * match the keys that CategoryModelJsonAdapter reads and writes, and it writes them in this same
 * order.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalrozo.bookmarks.engine.model.BookmarkItem
import app.bookmarks2.CategoryType

@JsonClass(generateAdapter = true)
data class CategoryModel(
    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "edited")
    val edited: Boolean,

    @Json(name = "nonEditAble")
    val nonEditAble: Boolean,

    @Json(name = "categoryType")
    val categoryType: CategoryType,

    @Json(name = "createdAt")
    val createdAt: Long,

    @Json(name = "updatedAt")
    val updatedAt: Long,

    @Json(name = "bookmarksList")
    val bookmarksList: List<BookmarkItem>,
)
