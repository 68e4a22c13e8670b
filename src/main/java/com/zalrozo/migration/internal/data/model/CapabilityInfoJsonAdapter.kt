/*
 * Converts CapabilityInfo to and from JSON with Moshi; name is required, while count and
 * size_in_byte may be omitted. fromJson records which optional keys were read in a bitmask. When
 * both are present it calls the regular constructor; otherwise it uses a reflectively found
 * constructor that takes the mask and applies the declared defaults. That constructor is looked up
 * once and cached in constructorRef. toJson always writes all three keys.
 */
package com.zalrozo.migration.internal.data.model

import app.format.units.Capability
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import helpers.ClickLambdaFactory
import java.lang.reflect.Constructor

class CapabilityInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CapabilityInfo>() {
   /**
    * Indices are 0 for name, 1 for count and 2 for size_in_byte; the mask bits below match these
    * parameter positions.
    */
   private val options: Options = Options.of("name", "count", "size_in_byte")

   private val capabilityAdapter: JsonAdapter<Capability> = ClickLambdaFactory.createAdapter(moshi,
           Capability::class.java, "capability", "adapter(...)")

   private val longAdapter: JsonAdapter<Long> = ClickLambdaFactory.createAdapter(moshi,
           Long::class.javaPrimitiveType!!, "count", "adapter(...)")

   @Volatile
   private var constructorRef: Constructor<CapabilityInfo>? = null

   override fun toString(): String {
       return ClickLambdaFactory.buildString(36, "GeneratedJsonAdapter(CapabilityInfo)", "toString(...)")
   }

   override fun fromJson(reader: JsonReader): CapabilityInfo {
       // A bit stays set for every defaulted parameter that was not read
       var localResult = -1
       var capability: Capability? = null
       var result: Long? = 0L
       var sizeInBytes: Long? = 0L
       reader.beginObject()
       while (reader.hasNext()) {
           when (reader.selectName(this.options)) {
               -1 -> {
                   reader.skipName()
                   reader.skipValue()
               }
               0 -> {
                   capability = this.capabilityAdapter.fromJson(reader)
                   if (capability == null) {
                       throw Util.unexpectedNull("capability", "name", reader)
                   }
               }
               1 -> {
                   result = this.longAdapter.fromJson(reader)
                   if (result == null) {
                       throw Util.unexpectedNull("count", "count", reader)
                   }
                   // Clears bit 1, the count position, so no default is applied for count.
                   localResult = localResult and 2.inv()
               }
               2 -> {
                   sizeInBytes = this.longAdapter.fromJson(reader)
                   if (sizeInBytes == null) {
                       throw Util.unexpectedNull("size", "size_in_byte", reader)
                   }
                   // Clears bit 2 for size; once both keys are read, -1 with bits 1 and 2 cleared
                   // is -7.
                   localResult = localResult and 4.inv()
               }
           }
       }
       reader.endObject()
       // -7 means both optional keys were read, so the plain constructor applies. The !! calls
       // cannot fail because the locals start at 0L and nulls already threw.
       if (localResult == -7) {
           val tmpResult = result!!
           val tmpSizeInBytes = sizeInBytes!!
           val tmpCapability = capability
           if (tmpCapability == null) {
               throw Util.missingProperty("capability", "name", reader)
           }
           return CapabilityInfo(capability = tmpCapability, count = tmpResult,
                   size = tmpSizeInBytes)
       } else {
           // Missing values are filled in by the synthetic defaults constructor
           val tmpConstructorRef = this.constructorRef
           val constructor = tmpConstructorRef ?: CapabilityInfo::class.java.getDeclaredConstructor(
                   Capability::class.java, Long::class.javaPrimitiveType,
                   Long::class.javaPrimitiveType,
                   Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
               this.constructorRef = it
           }
           val tmpCapability = capability
           if (tmpCapability == null) {
               throw Util.missingProperty("capability", "name", reader)
           } else {
               val result1 = result ?: 0
               val inst = sizeInBytes ?: 0
               // The mask tells the constructor which defaults to apply. With only count read it
               // is -3, so bit 2 stays set and size gets its default of 0; the trailing null fills
               // the marker parameter.
               val instance = constructor.newInstance(tmpCapability, result1, inst, localResult, null)
               return instance
           }
       }
   }

   override fun toJson(writer: JsonWriter, value: CapabilityInfo?) {
       // Null input is refused instead of being written as JSON null.
       if (value == null) {
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
       }
       writer.beginObject()
       writer.name("name")
       this.capabilityAdapter.toJson(writer, value.capability)
       writer.name("count")
       this.longAdapter.toJson(writer, value.count)
       writer.name("size_in_byte")
       this.longAdapter.toJson(writer, value.size)
       writer.endObject()
   }
}
