package textutil

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.result.ResultRecipient
import navigation.NavContentScope
import recipients.rememberResultRecipient

// Named as the destinations that call it import it.
object StringBuilderUtils {
    /**
     * What the screen of [scope] receives from the destination [origin] that it opens: the results
     * of type [resultType] that [origin] sends back (recipients.rememberResultRecipient).
     */
    @Composable
    fun <R> resultRecipient(scope: NavContentScope, origin: Class<*>, resultType: Class<R>): ResultRecipient<*, R> =
        rememberResultRecipient(scope, origin, resultType)
}
