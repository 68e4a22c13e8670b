/*
 * Converts EventDto to and from a JSON object keyed event_name, module and trigger_time. Reading
 * records in a bit mask whether trigger_time appeared. It then calls either the plain constructor
 * or a cached, reflectively found constructor that applies declared defaults.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventDto>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("event_name", "module", "trigger_time")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "name")

  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timeStamp")

  @Volatile
  private var constructorRef: Constructor<EventDto>? = null

  override fun fromJson(reader: JsonReader): EventDto {
    var name: String? = null
    var module: String? = null
    var timeStamp: Long? = 0L
    // A cleared bit marks a defaulted parameter that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched key in options, or -1 for any other key, whose
      // name and value are then skipped; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "event_name", reader)
        1 -> module = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("module", "module", reader)
        2 -> {
          timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp", "trigger_time", reader)
          // Clearing bit 2 (value 4) turns -1 into 0xfffffffb, so the mask records that the third
          // parameter, timeStamp, came from the JSON.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only an object containing trigger_time passes this equality, and then timeStamp holds a read
    // value, so the direct constructor is enough.
    return if (mask0 == 0xfffffffb.toInt()) {
      EventDto(
        name = name ?: throw Util.missingProperty("name", "event_name", reader),
        module = module ?: throw Util.missingProperty("module", "module", reader),
        timeStamp = timeStamp!!,
      )
    } else {
      // With trigger_time missing the mask stays -1, so the mask-and-marker constructor uses
      // timeStamp's declared default and ignores the 0L passed. Racing first calls may each look
      // it up and store it.
      val localConstructor = constructorRef ?: EventDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it}
      localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "event_name", reader),
        module ?: throw Util.missingProperty("module", "module", reader),
        timeStamp,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EventDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("event_name")
    stringAdapter.toJson(writer, value.name)
    writer.name("module")
    stringAdapter.toJson(writer, value.module)
    writer.name("trigger_time")
    longAdapter.toJson(writer, value.timeStamp)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("EventDto").append(')')
  }
}
