package com.zalrozo.beam.subscription.ui.model

import cx.b0_2
import cx.k0_2
import cx.s_2
import cx.w_2
import cx.y_2
import dx.b_2
import q2.ClickLambdaFactory

class SubscriptionCacheProduct_PriceJsonAdapter(
	moshi: k0_2
) : s_2<Any?>() {
	/**
	 * Indices must match the when branches: 0 is currency, 1 is formatted_price, 2 is amount.
	 */
	private val options: w_2 = w_2.of("currency", "formatted_price", "amount")

	private val stringAdapter: s_2<Any?> = ClickLambdaFactory.createAdapter(
		moshi, String::class.java, "currencyCode", "adapter(...)"
	)

	private val floatAdapter: s_2<Any?> = ClickLambdaFactory.createAdapter(
		moshi, Float::class.java, "amount", "adapter(...)"
	)

	override fun fromJson(reader: y_2): SubscriptionCacheProduct.Price {
		var currencyCode: String? = null
		var formattedPrice: String? = null
		var amount: Float? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// Error calls pass both the property name and its differing JSON key.
				0 -> currencyCode = stringAdapter.fromJson(reader) as String? ?: throw b_2.unexpectedNull(
					"currencyCode", "currency", reader
				)

				1 -> formattedPrice = stringAdapter.fromJson(reader) as String? ?: throw b_2.unexpectedNull(
					"formattedPrice", "formatted_price", reader
				)

				// An explicit null amount throws rather than defaulting to zero.
				2 -> amount = floatAdapter.fromJson(reader) as Float? ?: throw b_2.unexpectedNull(
					"amount", "amount", reader
				)

				-1 -> {
					// Unknown keys are consumed without failing the read.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// All three fields are required, and any key never seen throws here.
		return SubscriptionCacheProduct.Price(
			currencyCode = currencyCode ?: throw b_2.missingProperty("currencyCode", "currency", reader),
			formattedPrice = formattedPrice
				?: throw b_2.missingProperty("formattedPrice", "formatted_price", reader),

			amount = amount ?: throw b_2.missingProperty("amount", "amount", reader)
		)
	}

	override fun toJson(writer: b0_2, value: Any?) {
		val value_ = value as SubscriptionCacheProduct.Price?
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("currency")
		stringAdapter.toJson(writer, value_.currencyCode)
		writer.name("formatted_price")
		stringAdapter.toJson(writer, value_.formattedPrice)
		writer.name("amount")
		floatAdapter.toJson(writer, value_.amount)
		writer.endObject()
	}

	/**
	 * Capacity 52 is 21 chars, plus 30 for "SubscriptionCacheProduct.Price", plus 1 for ')'.
	 */
	override fun toString(): String = buildString(52) {
		append("GeneratedJsonAdapter(")
		append("SubscriptionCacheProduct.Price")
		append(')')
	}
}
