package helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** The same shared adapter calls, under the name that the migration model adapters use. */
object OutlinedCalls {
    fun <T> moshiAdapter(moshi: Moshi, type: Type?, name: String, message: String): JsonAdapter<T> =
        ClickLambdaFactory.createAdapter(moshi, type, name, message)

    fun sizedString(capacity: Int, text: String, message: String): String =
        ClickLambdaFactory.buildString(capacity, text, message)
}
