package polymorphic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes a base type as one of its subtypes, picked by the value under [labelKey]
 * (read with [labelType]'s adapter, so a label may be an Int). A label with no subtype goes to the
 * fallback adapter, or fails when there is none.
 */
class PolymorphicJsonAdapterFactory<T>(
    private val baseType: Class<T>,
    private val labelType: Class<*>,
    private val labelKey: String,
    private val labels: List<Any> = emptyList(),
    private val subtypes: List<Type> = emptyList(),
    private val fallbackAdapter: JsonAdapter<Any>? = null,
) : JsonAdapter.Factory {

    /** The same factory with [subtype] read and written under [label]. */
    fun withSubtype(label: Any, subtype: Class<out T>): PolymorphicJsonAdapterFactory<T> {
        require(label !in labels) { "Labels must be unique." }
        return PolymorphicJsonAdapterFactory(
            baseType, labelType, labelKey, labels + label, subtypes + subtype, fallbackAdapter,
        )
    }

    /** The same factory with [adapter] used for labels that have no subtype. */
    fun withFallback(adapter: JsonAdapter<Any>?): PolymorphicJsonAdapterFactory<T> =
        PolymorphicJsonAdapterFactory(baseType, labelType, labelKey, labels, subtypes, adapter)

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        val labelAdapter = moshi.adapter<Any>(labelType)
        val adapters = subtypes.map { moshi.adapter<Any>(it) }
        return LabelAdapter(labelKey, labels, subtypes, adapters, labelAdapter, fallbackAdapter).nullSafe()
    }

    private class LabelAdapter(
        private val labelKey: String,
        private val labels: List<Any>,
        private val subtypes: List<Type>,
        private val adapters: List<JsonAdapter<Any>>,
        private val labelAdapter: JsonAdapter<Any>,
        private val fallbackAdapter: JsonAdapter<Any>?,
    ) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any? {
            val label = reader.peekJson().use { peeked -> readLabel(peeked) }
            val index = labels.indexOf(label)
            if (index == -1) {
                val fallback = fallbackAdapter
                    ?: throw JsonDataException("Expected one of $labels for key '$labelKey' but found '$label'.")
                return fallback.fromJson(reader)
            }
            return adapters[index].fromJson(reader)
        }

        private fun readLabel(reader: JsonReader): Any? {
            reader.beginObject()
            while (reader.hasNext()) {
                if (reader.nextName() == labelKey) return labelAdapter.fromJson(reader)
                reader.skipValue()
            }
            throw JsonDataException("Missing label for $labelKey")
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            val index = subtypes.indexOf(value!!.javaClass)
            require(index != -1) { "Expected one of $subtypes but found $value, a ${value.javaClass}." }
            writer.beginObject()
            writer.name(labelKey)
            labelAdapter.toJson(writer, labels[index])
            val token = writer.beginFlatten()
            adapters[index].toJson(writer, value)
            writer.endFlatten(token)
            writer.endObject()
        }
    }
}
