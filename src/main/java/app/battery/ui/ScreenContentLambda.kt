/*
 * Composable lambda that draws a BatteryInfo in one of three layouts chosen by variant, ignoring
 * the flags it is invoked with.
 */
package app.battery.ui

import androidx.compose.runtime.Composer
import app.common.ViewModelScopes
import app.compose.ChangedFlags
import app.helpers.AwaitHelper
import settings.items.BatteryInfo

internal class ScreenContentLambda(
    private val composable: BatteryInfo,
    private val changed: Int,
    private val variant: Int,
) : (Composer, Int) -> Unit {

    fun renderContent(composer: Composer, ignored: Int) {
        // Variant 0 is compact, 1 is detailed, and any other value is full; each forces bit 0 on
        // in the stored flags, so 4 becomes 5.
        when (variant) {
            0 -> ViewModelScopes.showBatteryInfoCompact(composable, composer, ChangedFlags.update(changed or 1))
            1 -> ViewModelScopes.showBatteryInfoDetailed(composable, composer, ChangedFlags.update(changed or 1))
            else -> AwaitHelper.showBatteryInfoFull(composable, composer, ChangedFlags.update(changed or 1))
        }
    }

    override fun invoke(composer: Composer, flags: Int) {
        renderContent(composer, flags)
    }
}
