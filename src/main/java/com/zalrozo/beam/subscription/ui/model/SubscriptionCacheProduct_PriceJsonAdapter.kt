/*
 * Converts between SubscriptionCacheProduct.Price and a JSON object with currency, formatted_price
 * and amount. The fromJson method collects values into nullable locals, throws at once on an
 * explicit null, skips keys it does not recognise, and after the object closes throws for any key
 * that never appeared. The toJson method writes the three keys in a fixed order and rejects a null
 * value. Each error call passes both the Kotlin property name and the JSON key, which can differ,
 * as currencyCode and currency do.
 */
package com.zalrozo.beam.subscription.ui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import q2.ClickLambdaFactory

class SubscriptionCacheProduct_PriceJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Any?>() {
	/**
	 * Indices 0, 1 and 2 returned by selectName follow this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("currency", "formatted_price", "amount")

	private val stringAdapter: JsonAdapter<Any?> = ClickLambdaFactory.createAdapter(
		moshi, String::class.java, "currencyCode", "adapter(...)"
	)

	/**
	 * Float::class.java is the primitive float type, so this adapter is paired with a required
	 * amount.
	 */
	private val floatAdapter: JsonAdapter<Any?> = ClickLambdaFactory.createAdapter(
		moshi, Float::class.java, "amount", "adapter(...)"
	)

	override fun fromJson(reader: JsonReader): SubscriptionCacheProduct.Price {
		var currencyCode: String? = null
		var formattedPrice: String? = null
		var amount: Float? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> currencyCode = stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull(
					"currencyCode", "currency", reader
				)

				// formatted_price reuses the same string adapter as currency.
				1 -> formattedPrice = stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull(
					"formattedPrice", "formatted_price", reader
				)

				2 -> amount = floatAdapter.fromJson(reader) as Float? ?: throw Util.unexpectedNull(
					"amount", "amount", reader
				)

				-1 -> {
					// Unknown names are skipped together with their values, so an extra key such
					// as "symbol" is ignored.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: {"currency":"EUR","formatted_price":"€1","amount":1.0} builds a Price, while
		// dropping "amount" throws a missingProperty error.
		return SubscriptionCacheProduct.Price(
			currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currency", reader),
			formattedPrice = formattedPrice
				?: throw Util.missingProperty("formattedPrice", "formatted_price", reader),

			amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: Any?) {
		// The casted value is checked for null before any output is written.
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
	 * The 52 is only a starting capacity hint for the builder.
	 */
	override fun toString(): String = buildString(52) {
		append("GeneratedJsonAdapter(")
		append("SubscriptionCacheProduct.Price")
		append(')')
	}
}
