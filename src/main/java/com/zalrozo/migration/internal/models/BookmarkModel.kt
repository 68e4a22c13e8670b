/*
 * Holds one bookmark as three required non-null strings, id, url and title, stored under JSON keys
 * of the same names.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BookmarkModel(
  @Json(name = "id") public val id: String,
  @Json(name = "url") public val url: String,
  @Json(name = "title") public val title: String,
)
