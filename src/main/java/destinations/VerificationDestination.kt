package destinations

import androidx.lifecycle.SavedStateHandle
import verificationui.FlowMode

/** The verification screen, for [VerificationDestination.NavArgs.recipient]'s code. */
object VerificationDestination {
    data class NavArgs(val flowMode: FlowMode, val recipient: String)

    fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        savedStateHandle.get<FlowMode>("flowMode")
            ?: throw RuntimeException("'flowMode' argument is mandatory, but was not present!"),
        savedStateHandle.get<String>("recipient")
            ?: throw RuntimeException("'recipient' argument is mandatory, but was not present!"),
    )
}
