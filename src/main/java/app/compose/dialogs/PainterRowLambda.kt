/*
 * Captures one PainterRow call's arguments, including its defaults mask, so the composition can
 * re-run it; invoke forwards them in the same order with the composer it is given and ignores its
 * own changed argument.
 */
package app.compose.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.rows.PainterRow

/**
 * Restart lambda that recomposes [PainterRow] with the captured arguments.
 */
class PainterRowLambda(
    val `$color`: f2.b_2,
    val `$hasError`: Float,
    val `$modifier`: Modifier,
    val `$enabled`: Boolean,
    val `$contentDescription`: String,
    val `$onClick`: () -> Unit,
    val `$$changed`: Int,
    val `$$default`: Int,
) : Function2<Composer?, Int, Unit> {
    @Composable
    @Suppress("unused")
    override fun invoke(composer: Composer?, changed: Int) {
        // The captured flags get bit 0 set, so PainterRow runs instead of skipping.
        PainterRow(
            `$color`,
            `$hasError`,
            `$modifier`,
            `$enabled`,
            `$contentDescription`,
            `$onClick`,
            composer,
            xu.ChangedFlags.Y(`$$changed` or 0b1),
            `$$default`,
        )
    }
}
