/*
 * Converts between SubscriptionCacheProduct and a JSON object keyed type, trial, discount, price
 * and token. The fromJson method reads keys in any order into nullable locals, routes each value
 * to the delegate adapter for its type, and skips unknown keys. It checks required fields twice:
 * an explicit JSON null fails at once, and an absent key fails after the object closes. The toJson
 * method writes all five keys in a fixed order, and the nested price object goes through the
 * adapter Moshi supplies for SubscriptionCacheProduct.Price.
 */
package com.zalrozo.beam.subscription.ui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import q2.ClickLambdaFactory

class SubscriptionCacheProductJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Any?>() {
	/**
	 * The key order sets the indices that selectName returns, so it must stay in step with the
	 * when branches 0 to 4.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("type", "trial", "discount", "price", "token")

	/**
	 * Both type and token use this adapter, so the "type" label passed here names only the first
	 * of them.
	 */
	private val stringAdapter: JsonAdapter<Any?> = ClickLambdaFactory.createAdapter(
		moshi, String::class.java, "type", "adapter(...)"
	)

	private val booleanAdapter: JsonAdapter<Any?> = ClickLambdaFactory.createAdapter(
		moshi, Boolean::class.java, "trial", "adapter(...)"
	)

	/**
	 * The boxed Integer type lets this adapter carry a null discount.
	 */
	private val intAdapter: JsonAdapter<Any?> = ClickLambdaFactory.createAdapter(
		moshi, Int::class.javaObjectType, "discount", "adapter(...)"
	)

	private val priceAdapter: JsonAdapter<Any?> = ClickLambdaFactory.createAdapter(
		moshi, SubscriptionCacheProduct.Price::class.java, "price", "adapter(...)"
	)

	override fun fromJson(reader: JsonReader): SubscriptionCacheProduct {
		// A local that is still null after the loop means its key never appeared; if a key
		// repeats, the last value wins.
		var type: String? = null
		var trial: Boolean? = null
		var discount: Int? = null
		var price: SubscriptionCacheProduct.Price? = null
		var token: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> type = stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull(
					"type", "type", reader
				)

				1 -> trial = booleanAdapter.fromJson(reader) as Boolean? ?: throw Util.unexpectedNull(
					"trial", "trial", reader
				)

				// Unlike the other branches, a JSON null here is accepted and simply leaves
				// discount null.
				2 -> discount = intAdapter.fromJson(reader) as Int?
				3 -> price = priceAdapter.fromJson(reader) as SubscriptionCacheProduct.Price? ?: throw Util.unexpectedNull(
					"price", "price", reader
				)

				4 -> token = stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull(
					"token", "token", reader
				)

				-1 -> {
					// Index -1 means the name is not in options, so both the name and its value
					// are skipped to keep the reader aligned.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: {"type":"m","trial":false,"price":{…},"token":"t"} yields discount = null,
		// while omitting "token" throws a missingProperty error here.
		return SubscriptionCacheProduct(
			type = type ?: throw Util.missingProperty("type", "type", reader),
			trial = trial ?: throw Util.missingProperty("trial", "trial", reader),
			discount = discount,
			price = price ?: throw Util.missingProperty("price", "price", reader),
			token = token ?: throw Util.missingProperty("token", "token", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: Any?) {
		// A null value is rejected below, and a non-null value of another type fails this cast.
		val value_ = value as SubscriptionCacheProduct?
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("type")
		stringAdapter.toJson(writer, value_.type)
		writer.name("trial")
		booleanAdapter.toJson(writer, value_.trial)
		writer.name("discount")
		// Discount is passed to intAdapter even when it is null.
		intAdapter.toJson(writer, value_.discount)
		writer.name("price")
		priceAdapter.toJson(writer, value_.price)
		writer.name("token")
		stringAdapter.toJson(writer, value_.token)
		writer.endObject()
	}

	/**
	 * The 46 only sets the builder's starting capacity.
	 */
	override fun toString(): String = buildString(46) {
		append("GeneratedJsonAdapter(")
		append("SubscriptionCacheProduct")
		append(')')
	}
}
