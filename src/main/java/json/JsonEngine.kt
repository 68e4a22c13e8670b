package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Gives the Moshi adapters that read and write stored values.
 */
class JsonEngine(val moshi: Moshi) {
    fun <T> adapterForType(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)

    fun <T> adapterForClass(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)

    fun adapterFor(type: Type): JsonAdapter<Any?> = moshi.adapter(type)

    fun toJson(value: Any?, type: Type): String = adapterFor(type).toJson(value)
}
