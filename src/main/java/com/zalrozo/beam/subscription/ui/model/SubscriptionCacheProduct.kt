/*
 * Subscription product model that Moshi serializes through the hand-written adapters in this
 * package; the price is nested as its own object.
 */
package com.zalrozo.beam.subscription.ui.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionCacheProduct(
	@Json(name = "type") val type: String,
	@Json(name = "trial") val trial: Boolean,
	@Json(name = "discount") val discount: Int?,
	@Json(name = "price") val price: Price,
	@Json(name = "token") val token: String
) {
	@JsonClass(generateAdapter = true)
	data class Price(
		@Json(name = "currency") val currencyCode: String,
		@Json(name = "formatted_price") val formattedPrice: String,
		@Json(name = "amount") val amount: Float
	)
}
