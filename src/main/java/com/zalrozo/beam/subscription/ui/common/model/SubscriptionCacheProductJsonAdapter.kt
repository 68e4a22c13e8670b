/*
 * Reads and writes SubscriptionCacheProduct as a JSON object using Moshi. fromJson matches each
 * name against options by index and hands each value to a per-type adapter built once in the
 * constructor; the nested price object goes to the adapter Moshi supplies for Price. Values are
 * gathered into nullable locals and checked only after the object closes, so key order in the
 * input does not matter and a repeated key keeps its last value. toJson writes the five keys in a
 * fixed order through the same adapters.
 */
package com.zalrozo.beam.subscription.ui.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class SubscriptionCacheProductJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionCacheProduct>() {
  /**
   * The position of each name is the branch index in fromJson, type 0 through token 4, so
   * reordering these names would send values to the wrong fields.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("type", "trial", "discount",
      "price", "token")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "trial")

  public val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "discount")

  public val priceAdapter: JsonAdapter<SubscriptionCacheProduct.Price> =
      moshi.adapter(SubscriptionCacheProduct.Price::class.java, emptySet(), "price")

  public override fun fromJson(reader: JsonReader): SubscriptionCacheProduct? {
    var type: String? = null
    var trial: Boolean? = null
    var discount: Int? = null
    var price: SubscriptionCacheProduct.Price? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped together with their values, so extra fields are
      // ignored. A JSON null for type, trial, price or token throws at once, naming the property
      // and the JSON key.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> trial = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trial", "trial",
            reader)
        // Unlike the other fields, discount stays null whether the key is absent or its value is
        // null.
        2 -> discount = intAdapter.fromJson(reader)
        3 -> price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        4 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key that never appeared throws missingProperty here; for example, an object
    // with type, trial and price but no token fails on token.
    return SubscriptionCacheProduct(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        trial = trial ?: throw Util.missingProperty("trial", "trial", reader),
        discount = discount,
        price = price ?: throw Util.missingProperty("price", "price", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SubscriptionCacheProduct?) {
    // A null product is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("trial")
    booleanAdapter.toJson(writer, value.trial)
    writer.name("discount")
    intAdapter.toJson(writer, value.discount)
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SubscriptionCacheProduct)") }
}
