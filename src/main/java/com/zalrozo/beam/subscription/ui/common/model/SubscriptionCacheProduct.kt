/*
 * Holds a cached subscription product as read from and written to JSON, with each property mapped
 * to its JSON key; discount is the only nullable field, and price is a nested object with currency
 * code, formatted text and a float amount.
 */
package com.zalrozo.beam.subscription.ui.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SubscriptionCacheProduct(
  @Json(name = "type")
  val type: String,
  @Json(name = "trial")
  val trial: Boolean,
  @Json(name = "discount")
  val discount: Int?,
  @Json(name = "price")
  val price: SubscriptionCacheProduct.Price,
  @Json(name = "token")
  val token: String,
) {
  @JsonClass(generateAdapter = true)
  public data class Price(
    @Json(name = "currency")
    val currencyCode: String,
    @Json(name = "formatted_price")
    val formattedPrice: String,
    @Json(name = "amount")
    val amount: Float,
  )
}
