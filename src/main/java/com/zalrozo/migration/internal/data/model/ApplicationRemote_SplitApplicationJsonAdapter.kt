/*
 * Converts ApplicationRemote.SplitApplication to and from a four-key JSON object (name, size, path
 * and remote_path) using Moshi. One shared string adapter handles the three text fields and a long
 * adapter handles size. fromJson collects values into nullable locals while scanning keys, then
 * requires all four once the object is closed. toJson refuses a null value and writes every key in
 * a fixed order.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import helpers.ClickLambdaFactory

class ApplicationRemote_SplitApplicationJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationRemote.SplitApplication>() {
   /**
    * Positions here give selectName's result: 0 is name, 1 is size, 2 is path and 3 is
    * remote_path.
    */
   private val options: Options = Options.of("name", "size", "path", "remote_path")

   private val stringAdapter: JsonAdapter<String> = ClickLambdaFactory.createAdapter(moshi, String::class.java, "name", "adapter(...)")

   private val longAdapter: JsonAdapter<Long> = ClickLambdaFactory.createAdapter(moshi, Long::class.javaPrimitiveType!!, "size", "adapter(...)")

   override fun toString(): String {
       // 56 equals the length of the label string.
       return ClickLambdaFactory.buildString(56, "GeneratedJsonAdapter(ApplicationRemote.SplitApplication)", "toString(...)")
   }

   override fun fromJson(reader: JsonReader): ApplicationRemote.SplitApplication {
       var name: String? = null
       var size: Long? = null
       var path: String? = null
       var remotePath: String? = null
       reader.beginObject()
       while (reader.hasNext()) {
           // Unknown keys return -1 and are skipped with their whole value; a repeated known key
           // replaces what was read before.
           when (reader.selectName(this.options)) {
               -1 -> {
                   reader.skipName()
                   reader.skipValue()
               }
               0 -> {
                   name = this.stringAdapter.fromJson(reader)
                   if (name == null) {
                       throw Util.unexpectedNull("name", "name", reader)
                   }
               }
               1 -> {
                   size = this.longAdapter.fromJson(reader)
                   // A JSON null for size is rejected immediately, while a missing size key is
                   // detected only after endObject.
                   if (size == null) {
                       throw Util.unexpectedNull("size", "size", reader)
                   }
               }
               2 -> {
                   path = this.stringAdapter.fromJson(reader)
                   if (path == null) {
                       throw Util.unexpectedNull("path", "path", reader)
                   }
               }
               3 -> {
                   remotePath = this.stringAdapter.fromJson(reader)
                   if (remotePath == null) {
                       throw Util.unexpectedNull("remotePath", "remote_path", reader)
                   }
               }
           }
       }
       // From here each field is checked in declaration order, so the first missing one is named
       // in the exception; if both path and remote_path are absent, path is reported.
       reader.endObject()
       val tmpName = name
       if (tmpName == null) {
           throw Util.missingProperty("name", "name", reader)
       }
       val tmpSize = size
       if (tmpSize == null) {
           throw Util.missingProperty("size", "size", reader)
       }
       val tmpPath = path
       if (tmpPath == null) {
           throw Util.missingProperty("path", "path", reader)
       }
       val tmpRemotePath = remotePath
       if (tmpRemotePath == null) {
           throw Util.missingProperty("remotePath", "remote_path", reader)
       }
       return ApplicationRemote.SplitApplication(
               name = tmpName, size = tmpSize, path = tmpPath,
               remotePath = tmpRemotePath)
   }

   override fun toJson(writer: JsonWriter, value: ApplicationRemote.SplitApplication?) {
       // Writing null is refused; callers that must emit JSON null need nullSafe() on this
       // adapter.
       if (value == null) {
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
       }
       writer.beginObject()
       writer.name("name")
       this.stringAdapter.toJson(writer, value.name)
       writer.name("size")
       this.longAdapter.toJson(writer, value.size)
       writer.name("path")
       this.stringAdapter.toJson(writer, value.path)
       writer.name("remote_path")
       this.stringAdapter.toJson(writer, value.remotePath)
       writer.endObject()
   }
}
