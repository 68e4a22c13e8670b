/*
 * Converts SubscriptionCacheProduct.Price to and from a JSON object with the keys currency,
 * formatted_price and amount. Both string fields share one string adapter and amount uses a float
 * adapter. fromJson accepts the keys in any order and checks them once the object closes; toJson
 * writes them in a fixed order and refuses a null Price.
 */
package com.zalrozo.beam.subscription.ui.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class SubscriptionCacheProduct_PriceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionCacheProduct.Price>() {
  /**
   * The position of each name is the branch index in fromJson: currency 0, formatted_price 1,
   * amount 2.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("currency", "formatted_price",
      "amount")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currencyCode")

  public val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "amount")

  public override fun fromJson(reader: JsonReader): SubscriptionCacheProduct.Price? {
    var currencyCode: String? = null
    var formattedPrice: String? = null
    var amount: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Every field is required, so a JSON null throws unexpectedNull naming the Kotlin property
      // and the JSON key; unknown keys are skipped with their values, and a repeated key keeps its
      // last value.
      when (reader.selectName(options)) {
        0 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
            "currency", reader)
        1 -> formattedPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formattedPrice",
            "formatted_price", reader)
        2 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws after endObject; for example, an object with only currency
    // and amount fails on formattedPrice.
    return SubscriptionCacheProduct.Price(
        currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currency",
            reader),
        formattedPrice = formattedPrice ?: throw Util.missingProperty("formattedPrice",
            "formatted_price", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SubscriptionCacheProduct.Price?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value.currencyCode)
    writer.name("formatted_price")
    stringAdapter.toJson(writer, value.formattedPrice)
    writer.name("amount")
    floatAdapter.toJson(writer, value.amount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SubscriptionCacheProduct.Price)") }
}
