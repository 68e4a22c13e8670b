package app.receiver.waiting

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/**
 * The share receiver's waiting screen: the dialog it shows, if any (a sender's connection request,
 * an error), and whether the ad before going on has finished loading.
 */
data class WaitingUiState(
    val dialogConfiguration: DialogConfiguration?,
    val isLoaded: Boolean,
) {
    companion object {
        /**
         * [copy] in its compiled form: a set bit of [mask] keeps the state's own value (1 the
         * dialog, 2 the loaded flag) instead of the one given.
         */
        @JvmStatic
        fun copyWith(
            state: WaitingUiState,
            dialogConfiguration: DialogConfiguration?,
            isLoaded: Boolean,
            mask: Int,
        ): WaitingUiState = state.copy(
            dialogConfiguration = if (mask and 1 != 0) state.dialogConfiguration else dialogConfiguration,
            isLoaded = if (mask and 2 != 0) state.isLoaded else isLoaded,
        )
    }
}
