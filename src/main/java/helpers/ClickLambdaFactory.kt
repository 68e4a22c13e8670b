package helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** Calls shared by the generated JSON adapters: adapter look-up and their toString text. */
object ClickLambdaFactory {
    /** The adapter that [moshi] has for [type] with no qualifiers; [name] labels look-up errors. */
    fun <T> createAdapter(moshi: Moshi, type: Type?, name: String, message: String): JsonAdapter<T> =
        requireNotNull(moshi.adapter<T>(requireNotNull(type) { message }, emptySet(), name)) { message }

    /** [text] built in a buffer of [capacity] characters. */
    fun buildString(capacity: Int, text: String, message: String): String =
        requireNotNull(StringBuilder(capacity).append(text).toString()) { message }
}
