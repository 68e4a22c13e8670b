/*
 * Adapts a one-argument callback by kind, turning maps, strings and throwables into the form that
 * callback expects, and returns Unit except in the throwable case.
 */
package app.feature

import app.pairing.OnActivationCodeUpdate
import app.pairing.OnQRCodeResponse

internal class CallbackAdapter(
    private val callback: (Any?) -> Any?,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val map = arg as Map<*, *>
                callback(map)
                Unit
            }
            1, 2, 3, 4 -> {
                val str = arg as String
                when (kind) {
                    // Kinds 2 and 3 wrap activation-code updates, and kinds 1 and 4 wrap QR-code
                    // responses.
                    2, 3 -> callback(OnActivationCodeUpdate(str))
                    else -> callback(OnQRCodeResponse(str))
                }
                Unit
            }
            else -> {
                val throwable = arg as Throwable
                kotlin.runCatching {
                    // The result is kept only if its message matches the original's message or its
                    // toString; any throw, including a result that is not a Throwable, gives null.
                    val result = callback(throwable) as Throwable
                    if (throwable.message != result.message &&
                        result.message != throwable.toString()
                    ) {
                        null
                    } else {
                        result
                    }
                }.getOrNull()
            }
        }
    }
}
