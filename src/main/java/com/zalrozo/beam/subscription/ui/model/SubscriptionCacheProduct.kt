package com.zalrozo.beam.subscription.ui.model

import cx.p_2
import cx.t_2

/**
 * Each property maps to the JSON key named in its annotation; only discount may be missing or
 * null.
 */
@t_2(generateAdapter = true)
data class SubscriptionCacheProduct(
	@p_2(name = "type") val type: String,
	@p_2(name = "trial") val trial: Boolean,
	@p_2(name = "discount") val discount: Int?,
	@p_2(name = "price") val price: Price,
	@p_2(name = "token") val token: String
) {
	@t_2(generateAdapter = true)
	data class Price(
		@p_2(name = "currency") val currencyCode: String,
		@p_2(name = "formatted_price") val formattedPrice: String,
		@p_2(name = "amount") val amount: Float
	)
}
