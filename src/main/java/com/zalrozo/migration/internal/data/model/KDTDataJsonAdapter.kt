/*
 * Converts KDTData to and from a JSON object of nine keys, mapping JSON names onto differently
 * named properties, such as name to capability, start_time to transferStartTime and sent to
 * details. Construction fetches three delegate adapters from Moshi: one for strings shared by
 * seven fields, one for string lists and one for KDTCurrentDetail. fromJson collects each key into
 * a nullable local and builds KDTData only after the object ends, so key order in the input does
 * not matter. Eight keys are required and non-null; only current_detail may be absent or null.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
class KDTDataJsonAdapter (moshi: Moshi) : JsonAdapter<KDTData>() {

    /**
     * Position in this list is the number selectName returns, so reordering or inserting names
     * requires renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "name",
            "current",
            "total",
            "skipped",
            "start_time",
            "status",
            "failed",
            "sent",
            "current_detail"
        )

        /**
         * One String adapter serves all seven string properties; the property name passed here
         * only labels Moshi's error if the adapter lookup fails.
         */
        private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "capability")

        /**
         * Types.newParameterizedType builds the List<String> type so Moshi resolves a list adapter
         * with a String element adapter rather than a raw list.
         */
        private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    String::class.java
                ), emptySet(), "details"
            )

        private val kdtCurrentDetailAdapter: JsonAdapter<KDTCurrentDetail> =
            moshi.adapter(KDTCurrentDetail::class.java, emptySet(), "kdtCurrentDetail")


        /**
         * Each local starts null so that, after the loop, null means the key never appeared; a key
         * seen twice keeps its later value.
         */
        override fun fromJson(reader: JsonReader): KDTData {
            var capability: String? = null
            var current: String? = null
            var total: String? = null
            var skipped: String? = null
            var transferStartTime: String? = null
            var transferStatus: String? = null
            var failed: String? = null
            var details: List<String>? = null
            var kdtCurrentDetail: KDTCurrentDetail? = null
            reader.beginObject()
            while (reader.hasNext()) {
                // Unknown keys give -1, and their name and value are skipped together, so extra
                // fields in the input don't break parsing.
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        capability = stringAdapter.fromJson(reader)
                        // An explicit JSON null for a required key fails at once, naming the
                        // property capability and its JSON key name.
                        if (capability == null) {
                            throw Util.unexpectedNull(
                                "capability",
                                "name",
                                reader
                            )
                        }
                    }
                    1 -> {
                        current = stringAdapter.fromJson(reader)
                        if (current == null) {
                            throw Util.unexpectedNull(
                                "current",
                                "current",
                                reader
                            )
                        }
                    }
                    2 -> {
                        // Counts such as total and skipped are read as strings and kept unparsed;
                        // nothing here checks that they are numeric.
                        total = stringAdapter.fromJson(reader)
                        if (total == null) {
                            throw Util.unexpectedNull(
                                "total",
                                "total",
                                reader
                            )
                        }
                    }
                    3 -> {
                        skipped = stringAdapter.fromJson(reader)
                        if (skipped == null) {
                            throw Util.unexpectedNull(
                                "skipped",
                                "skipped",
                                reader
                            )
                        }
                    }
                    4 -> {
                        transferStartTime = stringAdapter.fromJson(reader)
                        if (transferStartTime == null) {
                            throw Util.unexpectedNull(
                                "transferStartTime",
                                "start_time",
                                reader
                            )
                        }
                    }
                    5 -> {
                        transferStatus = stringAdapter.fromJson(reader)
                        if (transferStatus == null) {
                            throw Util.unexpectedNull(
                                "transferStatus",
                                "status",
                                reader
                            )
                        }
                    }
                    6 -> {
                        failed = stringAdapter.fromJson(reader)
                        if (failed == null) {
                            throw Util.unexpectedNull(
                                "failed",
                                "failed",
                                reader
                            )
                        }
                    }
                    7 -> {
                        // The sent array becomes details; a null array is rejected, while an empty
                        // array is accepted as an empty list.
                        details = listOfStringAdapter.fromJson(reader)
                        if (details == null) {
                            throw Util.unexpectedNull(
                                "details",
                                "sent",
                                reader
                            )
                        }
                    }
                    // There is no null check here: an explicit null and a missing current_detail
                    // both leave kdtCurrentDetail null.
                    8 -> kdtCurrentDetail = kdtCurrentDetailAdapter.fromJson(reader)
                }
            }
            reader.endObject()
            // Example: an object with every key except failed reaches this point with failed still
            // null, so this call throws a missing-property error for failed instead of building a
            // partial record.
            return KDTData(
                capability = capability ?: throw Util.missingProperty(
                    "capability",
                    "name",
                    reader
                ),
                current = current ?: throw Util.missingProperty(
                    "current",
                    "current",
                    reader
                ),
                total = total ?: throw Util.missingProperty(
                    "total",
                    "total",
                    reader
                ),
                skipped = skipped ?: throw Util.missingProperty(
                    "skipped",
                    "skipped",
                    reader
                ),
                transferStartTime = transferStartTime ?: throw Util.missingProperty(
                    "transferStartTime",
                    "start_time",
                    reader
                ),
                transferStatus = transferStatus ?: throw Util.missingProperty(
                    "transferStatus",
                    "status",
                    reader
                ),
                failed = failed ?: throw Util.missingProperty(
                    "failed",
                    "failed",
                    reader
                ),
                details = details ?: throw Util.missingProperty(
                    "details",
                    "sent",
                    reader
                ),
                kdtCurrentDetail = kdtCurrentDetail
            )
        }


        /**
         * Writes all nine keys in the fixed order of options, whatever the input order was; a null
         * value is refused, so nullable output needs nullSafe().
         */
        override fun toJson(writer: JsonWriter, value: KDTData?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("name")
            stringAdapter.toJson(writer, value.capability)
            writer.name("current")
            stringAdapter.toJson(writer, value.current)
            writer.name("total")
            stringAdapter.toJson(writer, value.total)
            writer.name("skipped")
            stringAdapter.toJson(writer, value.skipped)
            writer.name("start_time")
            stringAdapter.toJson(writer, value.transferStartTime)
            writer.name("status")
            stringAdapter.toJson(writer, value.transferStatus)
            writer.name("failed")
            stringAdapter.toJson(writer, value.failed)
            writer.name("sent")
            listOfStringAdapter.toJson(writer, value.details)
            writer.name("current_detail")
            // The key current_detail is written even when kdtCurrentDetail is null; the delegate
            // adapter decides what value follows it.
            kdtCurrentDetailAdapter.toJson(writer, value.kdtCurrentDetail)
            writer.endObject()
        }


        override fun toString(): String {
            return "GeneratedJsonAdapter(KDTData)"
        }
    }
