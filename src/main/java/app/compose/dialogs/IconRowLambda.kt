/*
 * Captures one IconRow call's arguments so the composition can re-run it; invoke forwards them
 * unchanged with the composer it is given, ignoring its own changed argument.
 */
package app.compose.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.rows.IconRow

/**
 * Restart lambda that recomposes [IconRow] with the captured arguments.
 */
class IconRowLambda(
    val `$icon`: Int,
    val `$description`: Int,
    val `$drawable`: Int,
    val `$modifier`: Modifier,
    val `$enabled`: Boolean,
    val `$onClick`: () -> Unit,
    val `$$changed`: Int,
    val `$$default`: Int,
) : Function2<Composer?, Int, Unit> {
    @Suppress("unused")
    override fun invoke(composer: Composer?, changed: Int) {
        // Bit 0 is ORed into the captured flags, which in Compose's changed-flag convention forces
        // a re-run rather than a skip.
        IconRow(
            `$icon`,
            `$description`,
            `$drawable`,
            `$modifier`,
            `$enabled`,
            `$onClick`,
            composer,
            xu.ChangedFlags.Y(`$$changed` or 0b1),
            `$$default`,
        )
    }
}
