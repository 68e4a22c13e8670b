/*
 * Wraps a call to ScreenComposables.DeviceTransferSheet in a two-argument function object: it
 * keeps the sheet's modifier, selected content, state flags and callbacks from construction, and
 * Compose later calls it with a composer.
 */
package ui.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose2.ScreenComposables
import kotlin.jvm.internal.Lambda
import xu.ChangedFlags

internal class ContentLambda(
    private val modifier: Modifier,
    private val selectedContent: List<DoodleItem>,
    private val isShareEnabled: Boolean,
    private val isSheetOpen: Boolean,
    private val isConnected: Boolean,
    private val timerTextProvider: (Int) -> String,
    private val shareProgressProvider: () -> Boolean,
    private val requestShare: () -> Unit,
    private val changed: Int,
    private val default: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * The flags argument is ignored. The stored changed and default values are passed instead,
     * after the composer, in the order DeviceTransferSheet takes them.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // changed has its lowest bit set before going through ChangedFlags.Y, while default passes through
        // unchanged.
        ScreenComposables.DeviceTransferSheet(
            modifier,
            selectedContent,
            isShareEnabled,
            isSheetOpen,
            isConnected,
            timerTextProvider,
            shareProgressProvider,
            requestShare,
            composer,
            ChangedFlags.Y(changed or 1),
            default
        )
    }
}
