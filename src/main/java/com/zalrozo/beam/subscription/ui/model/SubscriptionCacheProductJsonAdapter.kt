package com.zalrozo.beam.subscription.ui.model

import cx.b0_2
import cx.k0_2
import cx.s_2
import cx.w_2
import cx.y_2
import dx.b_2
import q2.ClickLambdaFactory

class SubscriptionCacheProductJsonAdapter(
	moshi: k0_2
) : s_2() {
	/**
	 * The when branches below match keys by index in this list: 0 is type, 4 is token. Keep the
	 * order in step.
	 */
	private val options: w_2 = w_2.a("type", "trial", "discount", "price", "token")

	private val stringAdapter: s_2 = ClickLambdaFactory.createAdapter(
		moshi, String::class.java, "type", "adapter(...)"
	)

	private val booleanAdapter: s_2 = ClickLambdaFactory.createAdapter(
		moshi, Boolean::class.java, "trial", "adapter(...)"
	)

	/**
	 * Uses the boxed Integer type, so a JSON null or an absent discount can stay null.
	 */
	private val intAdapter: s_2 = ClickLambdaFactory.createAdapter(
		moshi, Int::class.javaObjectType, "discount", "adapter(...)"
	)

	private val priceAdapter: s_2 = ClickLambdaFactory.createAdapter(
		moshi, SubscriptionCacheProduct.Price::class.java, "price", "adapter(...)"
	)

	override fun a(reader: y_2): SubscriptionCacheProduct {
		var type: String? = null
		var trial: Boolean? = null
		var discount: Int? = null
		var price: SubscriptionCacheProduct.Price? = null
		var token: String? = null

		reader.b()
		while (reader.f()) {
			when (reader.n(options)) {
				0 -> type = stringAdapter.a(reader) as String? ?: throw b_2.o(
					"type", "type", reader
				)

				1 -> trial = booleanAdapter.a(reader) as Boolean? ?: throw b_2.o(
					"trial", "trial", reader
				)

				// discount is the only field read without a null check.
				2 -> discount = intAdapter.a(reader) as Int?
				3 -> price = priceAdapter.a(reader) as SubscriptionCacheProduct.Price? ?: throw b_2.o(
					"price", "price", reader
				)

				4 -> token = stringAdapter.a(reader) as String? ?: throw b_2.o(
					"token", "token", reader
				)

				-1 -> {
					// Keys not in options (index -1) are consumed without failing the read.
					reader.r()
					reader.w()
				}
			}
		}
		reader.e()
		// A required key never seen in the object throws here. A missing discount becomes null.
		return SubscriptionCacheProduct(
			type = type ?: throw b_2.i("type", "type", reader),
			trial = trial ?: throw b_2.i("trial", "trial", reader),
			discount = discount,
			price = price ?: throw b_2.i("price", "price", reader),
			token = token ?: throw b_2.i("token", "token", reader)
		)
	}

	override fun f(writer: b0_2, value: Any?) {
		// A null value throws, so callers must wrap the adapter to write nulls.
		val value_ = value as SubscriptionCacheProduct?
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.b()
		writer.e("type")
		stringAdapter.f(writer, value_.type)
		writer.e("trial")
		booleanAdapter.f(writer, value_.trial)
		// The discount key is always written, null or not.
		writer.e("discount")
		intAdapter.f(writer, value_.discount)
		writer.e("price")
		priceAdapter.f(writer, value_.price)
		writer.e("token")
		stringAdapter.f(writer, value_.token)
		writer.c()
	}

	/**
	 * Capacity 46 is 21 chars for "GeneratedJsonAdapter(", plus 24 for the class name, plus 1 for
	 * ')'.
	 */
	override fun toString(): String = buildString(46) {
		append("GeneratedJsonAdapter(")
		append("SubscriptionCacheProduct")
		append(')')
	}
}
