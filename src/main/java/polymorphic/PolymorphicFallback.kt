package polymorphic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** The fallback for an unknown label: the value is skipped and read as null; it is never written. */
class PolymorphicFallback : JsonAdapter<Any>() {
    override fun fromJson(reader: JsonReader): Any? {
        reader.skipValue()
        return null
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        throw IllegalArgumentException("No subtype to write $value as")
    }
}
