/*
 * Collects values under String keys and turns them into either a DataMap or a WorkManager Data
 * object. putValue accepts null, boxed primitives, String and arrays of these, and boxes primitive
 * arrays into object arrays. putAll sends each entry through putValue, while putElement stores a
 * DataElement without checks. The constructor fixes the map type.
 */
package workdata

import androidx.work.Data
import hz.DataElement
import hz.DataMap
import java.util.LinkedHashMap

class DataBuilder {
    private val values: HashMap<String, Any?>

    // Every entry of the set is stored under the TypedKey class.
    @Suppress("UNCHECKED_CAST")
    constructor(set: Set<TypedValue<Any>>) {
        values = HashMap()
        for (item in set) {
            (values as HashMap<Any, Any?>)[TypedKey::class.java] = item.value
        }
    }

    // Mode 2 keeps insertion order; any other mode uses a plain hash map.
    constructor(mode: Int) {
        values = if (mode != 2) HashMap() else LinkedHashMap()
    }

    constructor() {
        values = HashMap()
    }

    /**
     * Returns the value that was stored under the key before, or null if there was none. The cast
     * throws if putValue had stored a non-DataElement under that key.
     */
    fun putElement(key: String, element: DataElement): DataElement? {
        return values.put(key, element) as DataElement?
    }

    fun putValue(value: Any?, key: String) {
        // The match is on the exact runtime class. A Short with key "n" falls to else and throws
        // "Key n has invalid type class java.lang.Short".
        when (val type: Class<*>? = value?.javaClass) {
            // A null value is stored as an explicit null entry rather than skipped.
            null -> values.put(key, null)
            Boolean::class.javaObjectType,
            Byte::class.javaObjectType,
            Int::class.javaObjectType,
            Long::class.javaObjectType,
            Float::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            Array<Boolean>::class.java,
            Array<Byte>::class.java,
            Array<Int>::class.java,
            Array<Long>::class.java,
            Array<Float>::class.java,
            Array<Double>::class.java,
            Array<String>::class.java -> values.put(key, value)
            // For example, IntArray [1, 2] becomes Array<Int> [1, 2], so every stored array is an
            // object array.
            BooleanArray::class.java -> @Suppress("UNCHECKED_CAST")
            values.put(key, (value as BooleanArray).toTypedArray())

            ByteArray::class.java -> @Suppress("UNCHECKED_CAST")
            values.put(key, (value as ByteArray).toTypedArray())

            IntArray::class.java -> @Suppress("UNCHECKED_CAST")
            values.put(key, (value as IntArray).toTypedArray())

            LongArray::class.java -> @Suppress("UNCHECKED_CAST")
            values.put(key, (value as LongArray).toTypedArray())

            FloatArray::class.java -> @Suppress("UNCHECKED_CAST")
            values.put(key, (value as FloatArray).toTypedArray())

            DoubleArray::class.java -> @Suppress("UNCHECKED_CAST")
            values.put(key, (value as DoubleArray).toTypedArray())

            else -> throw IllegalArgumentException(
                "Key $key has invalid type $type"
            )
        }
    }

    /**
     * A non-String key throws ClassCastException. An invalid value throws partway through, and the
     * entries stored before it remain in the map.
     */
    fun putAll(map: HashMap<*, *>) {
        for (entry in map.entries) {
            @Suppress("UNCHECKED_CAST")
            putValue(entry.value, entry.key as String)
        }
    }

    fun buildMap(): DataMap = DataMap(values)

    fun buildData(): Data {
        return Data.Builder().putAll(values).build()
    }
}
