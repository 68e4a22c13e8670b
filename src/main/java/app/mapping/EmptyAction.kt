package app.mapping

/**
 * Empty/no-op action lambda - singleton
 * Use for callbacks that do nothing
 */
object EmptyAction : Function0<Unit> {
    /**
     * A single shared instance; every call returns at once with no side effects.
     */
    override fun invoke() {}
}
