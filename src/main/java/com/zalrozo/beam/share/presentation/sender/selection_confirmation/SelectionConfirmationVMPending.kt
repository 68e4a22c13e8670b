package com.zalrozo.beam.share.presentation.sender.selection_confirmation

import androidx.lifecycle.viewModelScope
import app.sender.ui.ScreenActionLambda
import app.selection.confirm.ContentEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * SelectionConfirmationVM's members of another generation (moved unchanged), which can't compile
 * yet: the repository's contentListFlow/getContentList/putSelected/clearTempContent (content groups
 * with files and isSelected), ContentEvent's CancelEvent and FullyConfirmed, and
 * ScreenActionLambda's exitAction/permissionAction stand nowhere. The view model reads the
 * selection cache through ContentSelectionRefreshLambda meanwhile. Not in the build
 * (not-in-build.txt).
 */
private abstract class SelectionConfirmationVMPending : SelectionConfirmationVM {

    /**
     * Rebuilds pending selections from the repository on every change. distinctUntilChanged skips
     * emissions whose selected items are equal to the previous ones.
     */
    private fun observeSelections() {
        viewModelScope.launch {
            transferSessionRepository.contentListFlow
                .map { selections ->
                    selections.flatMapIndexed { groupIndex, group ->
                        group.files.mapIndexedNotNull { itemIndex, item ->
                            if (item.isSelected) {
                                // itemIndex is the item's position within its own group's files.
                                // It is later used to address that type's temp content.
                                group.type to (itemIndex to item)
                            } else {
                                null
                            }
                        }
                    }
                }.distinctUntilChanged().flowOn(Dispatchers.Default).collect { indexList ->
                    if (indexList.isEmpty()) {
                        // With nothing selected there is nothing to confirm, so the screen exits
                        // rather than showing an empty grid.
                        sendEvent(ScreenActionLambda.exitAction)
                    } else {
                        // The map is replaced wholesale, so types with no selected items drop out.
                        pendingSelections.clear()
                        pendingSelections.putAll(indexList.groupBy { it.first }
                            .mapValues { entry -> entry.value.map { it.second } })
                        rebuildSelectionList()
                    }
                }
        }
    }

    fun onEvent(event: ContentEvent) {
        when (event) {
            ContentEvent.CancelEvent -> sendEvent(ScreenActionLambda.permissionAction)
            ContentEvent.FullyConfirmed -> viewModelScope.launch(dispatcher.io) {
                val selectedItems = transferSessionRepository.getContentList().flatMap { group ->
                    group.files.filter { it.isSelected }
                }
                transferSessionRepository.putSelected(selectedItems)
                transferSessionRepository.clearTempContent()
            }
        }
    }
}
