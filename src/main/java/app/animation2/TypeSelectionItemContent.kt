/*
 * Draws the send and receive controls for one grid cell. The window size class picks the layout
 * and kind picks the events. Expanded windows get SendReceiveButtons, while medium and compact
 * windows get a ShareSendReceiveRow. Kind 0 emits ContextEventA on send and ContextEventB on
 * receive. Other kinds emit LocalShareSource and DeviceShareSource, each built from the stored
 * context. Any other size class draws nothing.
 */
package app.animation2

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.share.ui.ComposeHelpers
import app.zenbetia.DeviceShareSource
import app.zenbetia.LocalShareSource
import app.ui.helpers.UiHelpers
import app.ui3.WindowSizeClass

class TypeSelectionItemContent(
    private val kind: Int,
    private val windowSizeClass: WindowSizeClass,
    private val onEvent: (Any) -> Unit,
    private val context: Context
) {
    @Composable
    fun renderItem(@Suppress("UNUSED_PARAMETER") item: LazyGridItemScope) {
        if (kind == 0) {
            // For example, kind 0 in a Compact window draws an unpadded row, and tapping send
            // emits ContextEventA(context).
            when (windowSizeClass) {
                WindowSizeClass.Expanded -> {
                    ComposeHelpers.SendReceiveButtons(
                        onReceive = { onEvent(ContextEventB(context)) },
                        onSend = { onEvent(ContextEventA(context)) }
                    )
                }
                WindowSizeClass.Medium, WindowSizeClass.Compact -> {
                    UiHelpers.ShareSendReceiveRow(
                        // Only the medium width gets horizontal padding
                        modifier = if (windowSizeClass == WindowSizeClass.Medium) {
                            Modifier.padding(horizontal = 16.dp)
                        } else {
                            Modifier
                        },
                        onReceive = { onEvent(ContextEventB(context)) },
                        onSend = { onEvent(ContextEventA(context)) }
                    )
                }
                else -> {}
            }
        } else {
            // Same layout choice as the kind-0 branch; only the event types differ.
            when (windowSizeClass) {
                WindowSizeClass.Expanded -> {
                    ComposeHelpers.SendReceiveButtons(
                        onReceive = { onEvent(DeviceShareSource(context)) },
                        onSend = { onEvent(LocalShareSource(context)) }
                    )
                }
                WindowSizeClass.Medium, WindowSizeClass.Compact -> {
                    UiHelpers.ShareSendReceiveRow(
                        // Only the medium width gets horizontal padding
                        modifier = if (windowSizeClass == WindowSizeClass.Medium) {
                            Modifier.padding(horizontal = 16.dp)
                        } else {
                            Modifier
                        },
                        onReceive = { onEvent(DeviceShareSource(context)) },
                        onSend = { onEvent(LocalShareSource(context)) }
                    )
                }
                else -> {}
            }
        }
    }
}
