/*
 * Screen state holding a loading flag and an optional dialog configuration.
 */
package app.ui

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

data class WaitingForSenderScreenViewState(
    val loading: Boolean,
    val dialogConfiguration: DialogConfiguration?
)
