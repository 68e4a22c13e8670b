/*
 * Supplies a float from the list state: the current position when selector is 0, otherwise the
 * maximum position.
 */
package app.compose.lazy

class FloatProviderLambda(
    val source: ListStateHolder,
    val selector: Int,
) : Function0<Float> {
    override fun invoke(): Float {
        var f: Float
        when (selector) {
            0 -> f = source.currentPosition()
            else -> f = source.maxPosition()
        }
        return f
    }
}
