package q2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** Looks up the JSON adapters that the generated Moshi adapters delegate their fields to. */
object ClickLambdaFactory {

    /**
     * The adapter [moshi] has for [type], for the property [propertyName]; [message] is the
     * failure message should there be none.
     */
    fun createAdapter(moshi: Moshi, type: Type, propertyName: String, message: String): JsonAdapter<Any?> =
        checkNotNull(moshi.adapter<Any?>(type, emptySet(), propertyName)) { message }
}
