/*
 * Implements a two-argument Composer function whose invoke forwards to render, which dispatches on
 * variant to one of two composables with the stored item and adjusted flags.
 */
package app.home.render

import androidx.compose.runtime.Composer
import app.ui.compose2.ScreenComposables
import compose.ComposeUtils
import content.AwaitHelper
import kotlin.jvm.internal.Lambda
import navigation.Navigator

/** Recomposition callback that renders the item again with its saved flags; [variant] picks the screen. */
class ItemContentLambda(val item: Navigator, val flags: Int, val variant: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    fun render(composer: Composer, changed: Int) {
        // Variant 0 goes to AwaitHelper.renderItem; any other value shows the QR code screen.
        when (variant) {
            // The stored flags, with bit 0 set, pass through ComposeUtils.updateChangedFlags
            // first.
            0 -> AwaitHelper.renderItem(item, composer, ComposeUtils.updateChangedFlags(flags or 1));
            else -> ScreenComposables.showQrCodeScreen(item, composer, ComposeUtils.updateChangedFlags(flags or 1))
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed);
    }
}
