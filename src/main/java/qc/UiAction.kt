package qc

import com.zalrozo.transfer.common.model.TransferMode

/** What a desktop backup screen asks its host to do. */
sealed interface UiAction {
    data object Back : UiAction

    /** Show the loading screen of a transfer to [target], [progress] of [found] items sent. */
    data class Loading(val found: Int, val progress: Int, val target: TransferMode) : UiAction

    /** Go on from the confirmation to the sending screen. */
    data object ConfirmationNavigation : UiAction
}
