/*
 * Applies one fixed state change, chosen by an integer id at construction, to whatever UI state it
 * is given. invoke casts the argument to the state type for the id's range and returns a modified
 * copy: 0–2 handle waiting-for-sender state, 3–7 device search, 8 content selection, 9–12
 * selection confirmation, 13–22 transfer state, and 24–29 add-link state. Id 23 instead returns
 * the text of a regex match. The companion holds one shared instance per id, so callers pass named
 * updaters rather than numbers.
 */
package app.receiver.waiting

import addlink.AddLinkUiState
import app.beam.selection.ContentSelectionState
import app.searching.SearchingForDevicesUiState
import kotlin.text.MatchResult

/**
 * Its only state is the id, so instances can be shared. The argument's type must match the id's
 * range, or the cast in invoke throws ClassCastException.
 */
class UiStateUpdater(private val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Example: UiStateUpdater(7) given a SearchingForDevicesUiState returns a copy with
        // isSearching = true and isError = false. Ids below 0 or above 29 reach the final else and
        // behave like 29.
        return when (id) {
            0, 1, 2 -> updateWaitingState(p1 as WaitingForSenderUiState)
            3, 4, 5, 6, 7 -> updateSearchingState(p1 as SearchingForDevicesUiState)
            8 -> (p1 as ContentSelectionState).copy(showProgress = true)
            9, 10, 11, 12 -> updateSelectionConfirmationState(p1 as app.selection.confirm.SelectionConfirmationUiState)
            13, 14, 15, 16, 17, 18, 19, 20, 21, 22 -> updateTransferringState(p1 as app.transferring.TransferringState)
            // Id 23 is not a state change: it takes a MatchResult and returns the whole matched
            // text.
            23 -> (p1 as MatchResult).value
            24, 25, 26, 27, 28, 
            29 -> {
                val state = p1 as addlink.AddLinkUiState
                // This is a second switch on the same id, limited to 24–29. Id 29 falls into the
                // else branch, which turns loading on and clears the dialog.
                when(id) {
                    24 -> state.copy(categories = result2.IdleState)
                    25 -> state.copy(loading = false)
                    26 -> state.copy(loading = true)
                    27 -> state.copy(isActionButtonEnabled = false)
                    28 -> state.copy(updatedCategory = result2.IdleState)
                    else -> state.copy(loading = true, dialogConfiguration = null)
                }
            }
            else -> (p1 as AddLinkUiState).copy(loading = true, dialogConfiguration = null)
        }
    }

    /**
     * This is only reached with ids 0–2, so the else branch here means id 2.
     */
    private fun updateWaitingState(s: WaitingForSenderUiState) = when(id) {
        0 -> s.copy(dialogConfiguration = null)
        1 -> s.copy(loading = false)
        else -> s.copy(loading = true)
    }

    /**
     * Ids 3 and 5 give the same result. The else branch is reached only by 7, which also clears
     * the error flag that id 4 sets.
     */
    private fun updateSearchingState(s: SearchingForDevicesUiState) = when(id) {
        3 -> s.copy(isSearching = false)
        4 -> s.copy(isError = true)
        5 -> s.copy(isSearching = false)
        6 -> s.copy(isSearching = true)
        else -> s.copy(isSearching = true, isError = false)
    }

    /**
     * Ids 9 and 11 turn loading on; 10 and 12 (the else branch) turn it off.
     */
    private fun updateSelectionConfirmationState(s: app.selection.confirm.SelectionConfirmationUiState) = when(id) {
        9 -> s.copy(loading = true)
        10 -> s.copy(loading = false)
        11 -> s.copy(loading = true)
        else -> s.copy(loading = false)
    }

    /**
     * Ids 13, 14, 19 and 20 clear the dialog. Ids 15 and 21 return an unchanged copy. Ids 16–18
     * and 22 (the else branch) mark the transfer completed.
     */
    private fun updateTransferringState(s: app.transferring.TransferringState) = when(id) {
        13 -> s.copy(dialogConfiguration = null)
        14 -> s.copy(dialogConfiguration = null)
        15 -> s.copy()
        16, 17, 18 -> s.copy(isCompleted = true)
        19 -> s.copy(dialogConfiguration = null)
        20 -> s.copy(dialogConfiguration = null)
        21 -> s.copy()
        else -> s.copy(isCompleted = true)
    }

    /**
     * There is one preset per id from 0 to 29. Several names behave identically: for example,
     * stopSearching (3) and endSearching (5) both set isSearching = false.
     */
    companion object {
        val clearWaitingDialog = UiStateUpdater(0); val hideWaitingLoading = UiStateUpdater(1); val showWaitingLoading = UiStateUpdater(2)
        val stopSearching = UiStateUpdater(3); val markSearchError = UiStateUpdater(4); val endSearching = UiStateUpdater(5)
        val startSearching = UiStateUpdater(6); val restartSearching = UiStateUpdater(7); val showSelectionProgress = UiStateUpdater(8)
        val startConfirmLoading = UiStateUpdater(9); val stopConfirmLoading = UiStateUpdater(10); val beginConfirmLoading = UiStateUpdater(11)
        val endConfirmLoading = UiStateUpdater(12); val clearTransferDialog = UiStateUpdater(13); val dismissTransferDialog = UiStateUpdater(14)
        val keepTransferState = UiStateUpdater(15); val completeTransfer = UiStateUpdater(16); val finishTransfer = UiStateUpdater(17)
        val markTransferCompleted = UiStateUpdater(18); val removeTransferDialog = UiStateUpdater(19); val resetTransferDialog = UiStateUpdater(20)
        val copyTransferState = UiStateUpdater(21); val setTransferCompleted = UiStateUpdater(22); val matchValue = UiStateUpdater(23)
        val resetCategories = UiStateUpdater(24); val stopAddLinkLoading = UiStateUpdater(25); val startAddLinkLoading = UiStateUpdater(26)
        val disableActionButton = UiStateUpdater(27); val resetUpdatedCategory = UiStateUpdater(28); val startLoadingWithoutDialog = UiStateUpdater(29)
    }
}
