package resultrecipient

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.result.ResultRecipient
import navigation.NavContentScope
import recipients.rememberResultRecipient

/**
 * What this destination's screen receives from [destination], which it opens: the results of type
 * [resultType] that it sends back, or its cancellation (recipients.rememberResultRecipient); the
 * recipient does not read [defaultValue].
 */
@Composable
fun <R> NavContentScope.resultNavigator(destination: Class<*>, resultType: Class<R>, defaultValue: Boolean): ResultRecipient<*, R> =
    rememberResultRecipient(this, destination, resultType)
