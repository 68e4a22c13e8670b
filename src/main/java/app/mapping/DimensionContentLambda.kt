/*
 * Wraps DimensionContent in a two-argument composable lambda that keeps the size and change flags
 * captured at construction.
 */
package app.mapping

import androidx.compose.runtime.Composer
import dimens.DimensionContent

class DimensionContentLambda(
    val sizeDp: Float,
    val changedFlags: Int
) : kotlin.jvm.internal.Lambda<Any?>(2),
    kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The passed changed value is read but not used. The captured changedFlags are sent on
        // with the lowest bit set, so 4 becomes 5.
        p1 as Composer
        (p2 as Number).toInt()

        // Recomposes the content with updated change flags
        DimensionContent(
            sizeDp,
            p1,
            xu.ChangedFlags.Y(changedFlags or 1)
        )

        return kotlin.Unit
    }
}
