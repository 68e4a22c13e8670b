/*
 * Holds one call log entry under JSON keys that match its property names, with every field
 * required.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CallLogModel(
  @Json(name = "id") public val id: String,
  @Json(name = "name") public val name: String,
  @Json(name = "cachedNumber") public val cachedNumber: String,
  @Json(name = "number") public val number: String,
  @Json(name = "dateTimeMillis") public val dateTimeMillis: Long,
  @Json(name = "durationMillis") public val durationMillis: Long,
  @Json(name = "callType") public val callType: Int,
) {
  /**
   * Concatenates id, dateTimeMillis and durationMillis with no separator; for example, id "7",
   * time 1000 and duration 25 give "7100025".
   */
  public val compositeKey: String
    get() = "${id}${dateTimeMillis}${durationMillis}"
}
