package app.ui.compose4

import app.dispatch4.LazyLambda
import app.navigation.ActionThrottle

/**
 * The same instance works as a plain callback, because invoke only forwards to perform.
 */
class DispatchAction0(
    val target: ActionThrottle,
    val action: () -> Unit,
    val kind: Int,
) : () -> Unit {

    override fun invoke() = perform()

    fun perform() {
        // Kind 2 wraps the action before handing it on; every other kind passes it as is.
        when (kind) {
            2 -> target.invokeThrottled(LazyLambda(17, action))
            else -> target.invokeThrottled(action)
        }
    }
}
