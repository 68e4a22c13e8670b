package navresult

import androidx.compose.runtime.Composer

/**
 * Receives, in the screen that opened a destination, the result that the destination sends back
 * (see ResultRecipientImpl).
 */
interface ResultRecipient<OriginT : Any, ResultT : Any> {
    /**
     * While in composition, calls [listener] with each result (or cancellation) delivered to this
     * screen's back stack entry.
     */
    fun observeResult(listener: (Any?) -> Unit, composer: Composer, changed: Int)
}
