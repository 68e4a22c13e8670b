package elvatia

import androidx.lifecycle.x1_2
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Runs [block]; [kind] decides whether the result is returned as an [x1_2],
 * replaced by [Unit], or returned as a list (empty when the peer is unverified).
 */
class DispatchingLambda(private val kind: Int, val block: () -> Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // These kinds must return an x1_2; any other value throws ClassCastException.
            19 -> (block() as x1_2)
            18 -> (block() as x1_2)
            17 -> (block() as x1_2)
            11 -> (block() as x1_2)
            10 -> (block() as x1_2)
            9  -> (block() as x1_2)
            8  -> (block() as x1_2)
            5  -> (block() as x1_2)
            4  -> (block() as x1_2)
            3  -> (block() as x1_2)
            2  -> (block() as x1_2)
            1  -> (block() as x1_2)

            // These kinds run block only for its side effects and always return Unit.
            12, 13, 14, 15, 16, 0, 6, 7, 20, 21 -> {
                block(); Unit
            }
            else -> {
                // Unlisted kinds must yield a List; an unverified SSL peer gives an empty list
                // instead.
                try {
                    block() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any>()
                }
            }
        }
    }
}
