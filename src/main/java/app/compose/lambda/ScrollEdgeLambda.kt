/*
 * Answers whether scrolling is still possible: mode 0 tests offset above zero, and any other mode
 * tests offset below maximum.
 */
package app.compose.lambda

class ScrollEdgeLambda(
    val scrollState: ScrollerPosition,
    val checkMode: Int,
) : () -> Boolean {
    override fun invoke(): Boolean = when (checkMode) {
        0 -> scrollState.offset > 0f
        else -> scrollState.offset < scrollState.maximum.floatValue
    }
}
