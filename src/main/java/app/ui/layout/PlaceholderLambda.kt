/*
 * Discards its four Float arguments; invoking it passes the argument to HashUtils.inspect, then
 * throws NullPointerException.
 */
package app.ui.layout

import app.ui.helpers.HashUtils
import kotlin.jvm.internal.Lambda

class PlaceholderLambda(
    f: Float,
    f2: Float,
    f3: Float,
    f4: Float,
) : Lambda<Any?>(
        1,
    ),
    Function1<Any?, Any?> {
    override fun invoke(density: Any?): Any? {
        HashUtils.inspect(density)
        throw NullPointerException()
    }
}
