/*
 * Converts ApplicationRemote objects to and from JSON objects with eight snake_case keys, using
 * Moshi. The constructor fetches one delegate adapter per value type from the given Moshi
 * instance, and fromJson and toJson share those delegates and the options table. fromJson matches
 * each key against the table and holds values in nullable locals. Only after the object closes
 * does it check that every field arrived. toJson writes all eight keys in a fixed order, every
 * field is required in both directions, and the nested split_applications array goes through a
 * list adapter resolved from Moshi.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import helpers.ClickLambdaFactory

class ApplicationRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationRemote>() {
   /**
    * Key order fixes the indices selectName returns (name is 0, split_applications is 7), so the
    * branches in fromJson must follow this list if keys are added or reordered.
    */
   private val options: Options = Options.of("name", "package_name", "version_name", "version_code", "size", "path", "content_type", "split_applications")

   /**
    * One string adapter is shared by all five text fields: name, package_name, version_name, path
    * and content_type.
    */
   private val stringAdapter: JsonAdapter<String> = ClickLambdaFactory.createAdapter(moshi, String::class.java, "name", "adapter(...)")

   private val intAdapter: JsonAdapter<Int> = ClickLambdaFactory.createAdapter(moshi, Int::class.javaPrimitiveType!!, "versionCode", "adapter(...)")

   private val longAdapter: JsonAdapter<Long> = ClickLambdaFactory.createAdapter(moshi, Long::class.javaPrimitiveType!!, "size", "adapter(...)")

   /**
    * Reads and writes split_applications as a List of SplitApplication with no qualifier
    * annotations; how each element is converted is left to the Moshi instance.
    */
   private val splitApplicationsAdapter: JsonAdapter<List<ApplicationRemote.SplitApplication>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, ApplicationRemote.SplitApplication::class.java), emptySet(), "splitApplications")

   override fun toString(): String {
       // 39 equals the length of the label string passed with it.
       return ClickLambdaFactory.buildString(39, "GeneratedJsonAdapter(ApplicationRemote)", "toString(...)")
   }

   override fun fromJson(reader: JsonReader): ApplicationRemote {
       var name: String? = null
       var packageName: String? = null
       var version: String? = null
       var versionCode: Int? = null
       var size: Long? = null
       var path: String? = null
       var contentType: String? = null
       var splitApplications: List<ApplicationRemote.SplitApplication>? = null

       reader.beginObject()
       while (reader.hasNext()) {
           // Keys not in options yield -1 and are skipped together with their whole value; a key
           // repeated in the object overwrites the value read earlier.
           when (reader.selectName(this.options)) {
               -1 -> {
                   reader.skipName()
                   reader.skipValue()
               }
               0 -> {
                   name = this.stringAdapter.fromJson(reader)
                   // An explicit JSON null is rejected at the point of reading, naming both the
                   // Kotlin property and the JSON key; an absent key is caught only after the
                   // loop.
                   if (name == null) {
                       throw Util.unexpectedNull("name", "name", reader)
                   }
               }
               1 -> {
                   packageName = this.stringAdapter.fromJson(reader)
                   if (packageName == null) {
                       throw Util.unexpectedNull("packageName", "package_name", reader)
                   }
               }
               2 -> {
                   version = this.stringAdapter.fromJson(reader)
                   if (version == null) {
                       throw Util.unexpectedNull("versionName", "version_name", reader)
                   }
               }
               3 -> {
                   versionCode = this.intAdapter.fromJson(reader)
                   if (versionCode == null) {
                       throw Util.unexpectedNull("versionCode", "version_code", reader)
                   }
               }
               4 -> {
                   size = this.longAdapter.fromJson(reader)
                   if (size == null) {
                       throw Util.unexpectedNull("size", "size", reader)
                   }
               }
               5 -> {
                   path = this.stringAdapter.fromJson(reader)
                   if (path == null) {
                       throw Util.unexpectedNull("path", "path", reader)
                   }
               }
               6 -> {
                   contentType = this.stringAdapter.fromJson(reader)
                   if (contentType == null) {
                       throw Util.unexpectedNull("contentType", "content_type", reader)
                   }
               }
               7 -> {
                   splitApplications = this.splitApplicationsAdapter.fromJson(reader)
                   if (splitApplications == null) {
                       throw Util.unexpectedNull("splitApplications", "split_applications", reader)
                   }
               }
           }
       }
       // Required checks run only after the whole object is consumed, so the first absent field in
       // declaration order is the one reported; an object lacking both size and path fails on
       // size.
       reader.endObject()
       val tmpName = name
       if (tmpName == null) {
           throw Util.missingProperty("name", "name", reader)
       }
       val tmpPackageName = packageName
       if (tmpPackageName == null) {
           throw Util.missingProperty("packageName", "package_name", reader)
       }
       val tmpVersion = version
       if (tmpVersion == null) {
           throw Util.missingProperty("versionName", "version_name", reader)
       }
       val tmpVersionCode = versionCode
       if (tmpVersionCode == null) {
           throw Util.missingProperty("versionCode", "version_code", reader)
       }
       val tmpSize = size
       if (tmpSize == null) {
           throw Util.missingProperty("size", "size", reader)
       }
       val tmpPath = path
       if (tmpPath == null) {
           throw Util.missingProperty("path", "path", reader)
       }
       val tmpContentType = contentType
       if (tmpContentType == null) {
           throw Util.missingProperty("contentType", "content_type", reader)
       }
       val tmpSplitApplications = splitApplications
           ?: throw Util.missingProperty("splitApplications", "split_applications", reader)

       // The JSON version_name value becomes versionName, and all eight values are non-null at
       // this point.
       return ApplicationRemote(
               name = tmpName,
               packageName = tmpPackageName,
               versionName = tmpVersion,
               versionCode = tmpVersionCode,
               size = tmpSize,
               path = tmpPath,
               contentType = tmpContentType,
               splitApplications = tmpSplitApplications)
   }

   override fun toJson(writer: JsonWriter, value: ApplicationRemote?) {
       // Null is refused rather than written as JSON null; callers that need null output must wrap
       // this adapter with nullSafe().
       if (value == null) {
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
       }
       // Every key is written on each call, so the output holds all eight properties in the same
       // order as options.
       writer.beginObject()
       writer.name("name")
       this.stringAdapter.toJson(writer, value.name)
       writer.name("package_name")
       this.stringAdapter.toJson(writer, value.packageName)
       writer.name("version_name")
       this.stringAdapter.toJson(writer, value.versionName)
       writer.name("version_code")
       this.intAdapter.toJson(writer, value.versionCode)
       writer.name("size")
       this.longAdapter.toJson(writer, value.size)
       writer.name("path")
       this.stringAdapter.toJson(writer, value.path)
       writer.name("content_type")
       this.stringAdapter.toJson(writer, value.contentType)
       writer.name("split_applications")
       this.splitApplicationsAdapter.toJson(writer, value.splitApplications)
       writer.endObject()
   }
}
