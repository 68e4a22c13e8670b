/*
 * Captures one ItemCard call's nine arguments, its changed flags and its defaults mask so the
 * composition can re-run the card; invoke forwards them in order with the composer it is given.
 */
package app.compose.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.cards.ItemCard
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle

/**
 * Restart lambda that recomposes [ItemCard] with the captured arguments.
 */
class ToggleRowLambda(
    val `$modifier`: Modifier,
    val `$title`: String,
    val `$subtitle`: String,
    val `$titleColor`: ButtonIcon,
    val `$subtitleStyle`: ButtonStyle,
    val `$subtitleColor`: ButtonIcon,
    val `$imageView`: ButtonStyle,
    val `$checked`: Int,
    val `$listener`: () -> Unit,
    val `$$changed`: Int,
    val `$$default`: Int,
) : Function2<Composer?, Int, Unit> {
    @Composable
    @Suppress("unused")
    override fun invoke(composer: Composer?, changed: Int) {
        // Setting bit 0 of the captured flags forces ItemCard to run on this restart; the changed
        // argument that invoke receives is not used.
        ItemCard(
            `$modifier`,
            `$title`,
            `$subtitle`,
            `$titleColor`,
            `$subtitleStyle`,
            `$subtitleColor`,
            `$imageView`,
            `$checked`,
            `$listener`,
            composer,
            xu.ChangedFlags.Y(`$$changed` or 0b1),
            `$$default`,
        )
    }
}
