package destinations

import androidx.lifecycle.SavedStateHandle

/** The add device screen's arguments: the account's devices already known. */
object NavArgsFactory {
    class Args(val devices: List<Any>)
    class NavArgs(val args: Args)

    fun argsFrom(savedStateHandle: SavedStateHandle) = NavArgs(Args(savedStateHandle.get<List<Any>>("devices") ?: emptyList()))
}
