package app.dialogs2

/**
 * Hands out a value it was given: a state for the receiver's event flow ([id] 2: the reconnection
 * state) or a lazily kept default ([id] 3).
 */
class StateProvider(private val value: Any?, private val id: Int) : () -> Any? {
    override fun invoke(): Any? = value
}
