/*
 * Captures one TextButton call's thirteen arguments, two changed-flag words and a defaults mask so
 * the composition can re-run that call; invoke forwards them in declaration order with the
 * composer it is given.
 */
package app.compose.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.helpers.TextButton
import app.ui.typography.ButtonStyle

/**
 * Restart lambda that recomposes [TextButton] with the captured arguments.
 */
class SettingsRowLambda(
    val `$icon`: String,
    val `$modifier`: Modifier,
    val `$hidden`: Float,
    val `$lengthLimit`: Boolean,
    val `$loading`: ButtonStyle,
    val `$progress`: Boolean,
    val `$count`: Int,
    val `$max`: Int,
    val `$contentDescription`: Int,
    val `$containerColor`: Int,
    val `$contentColor`: Int,
    val `$style`: d1.i0_2,
    val `$onClick`: () -> Unit,
    val `$$changed`: Int,
    val `$$changed1`: Int,
    val `$default`: Int,
) : Function2<Composer?, Int, Unit> {
    @Composable
    @Suppress("unused")
    override fun invoke(composer: Composer?, changed: Int) {
        // Only the first flag word gets bit 0 ORed in, since that bit marks a forced run; the
        // second word, which holds flags for later parameters, is passed on as captured.
        TextButton(
            `$icon`,
            `$modifier`,
            `$hidden`,
            `$lengthLimit`,
            `$loading`,
            `$progress`,
            `$count`,
            `$max`,
            `$contentDescription`,
            `$containerColor`,
            `$contentColor`,
            `$style`,
            `$onClick`,
            composer,
            xu.ChangedFlags.Y(`$$changed` or 0b1),
            xu.ChangedFlags.Y(`$$changed1`),
            `$default`,
        )
    }
}
