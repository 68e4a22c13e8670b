package app.mapping

/**
 * Empty action - does nothing (for callbacks that don't need to handle the event)
 */
object EmptyAction4 : Function0<Unit> {
    /**
     * Has no effect, so repeated calls change nothing.
     */
    override fun invoke() = Unit
}
