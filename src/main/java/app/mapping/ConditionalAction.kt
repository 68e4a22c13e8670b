package app.mapping

/**
 * Conditional action wrapper
 * Only executes action if condition is met
 */
class ConditionalAction(
    val condition: Boolean,
    val action: Function0<Unit>,
    val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        // condition is fixed at construction and is not checked again per call. Mode 1 inverts the
        // check; every other mode runs the action only when condition is true.
        when(mode) {
            0 -> {
                // Execute if condition is true
                if (condition) {
                    action()
                }
            }

            1 -> {
                // Execute if condition is false
                if (!condition) {
                    action()
                }
            }

            else -> {
                // Execute if condition is true (same as mode 0)
                if (condition) {
                    action()
                }
            }
        }
    }
}
