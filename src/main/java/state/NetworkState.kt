/*
 * Immutable snapshot of the hotspot UI flag, loading flag and an optional dialog type with its
 * configuration.
 */
package state

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import app.ui.dialog.PopupScreenProvider

data class NetworkState(
    val hotspotUIEnabled: Boolean,
    val loading: Boolean,
    val dialogType: PopupScreenProvider?,
    val dialogConfiguration: DialogConfiguration?
)
