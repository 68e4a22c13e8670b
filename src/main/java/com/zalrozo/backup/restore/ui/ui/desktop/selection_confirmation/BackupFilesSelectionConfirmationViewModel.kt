/*
 * Shows the items already selected for backup, grouped by media type, and lets the user deselect
 * them before continuing. At start it copies the selected items of each media type from the
 * transfer session repository, together with their row positions, and publishes them as selection
 * groups. Deselecting writes the change back to the repository at that row, drops the item from
 * the local copy and republishes; once nothing selected is left, the screen navigates back.
 * Continuing emits a loading action and then navigation.
 */
package com.zalrozo.backup.restore.ui.ui.desktop.selection_confirmation

import Cc.Source
import Cg.StringResource
import In.CoroutineLauncher
import M3.TransferSessionRepository
import O9.BaseConfirmationViewModel
import S0.SelectedItemsState
import Td.MediaType
import U5.ConfirmationTransferModeArgs
import W4.MediaTypeMapper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cg.MediaItem
import com.brabedor.datatransferapp.filesharing.R
import d1.EventLogger
import dg.ConfirmationUiState
import dg.ConfirmationEvent
import ig.TransferMode
import qc.UiAction
import Xf.SelectionGroup
import Xf.SelectionGroupItem
import java.util.LinkedHashMap

class BackupFilesSelectionConfirmationViewModel(
    savedStateHandle: SavedStateHandle,
    eventInteractor: EventLogger,
    private val transferSessionRepository: TransferSessionRepository,
    private val dispatcher: EventLogger,
    stringResource: StringResource,
) : BaseConfirmationViewModel(0, null, null) {

    /**
     * Per type, pairs of (row in the repository list, item). Example: repository items a, b, c
     * with a and c selected give [(0, a), (2, c)].
     */
    private val selectionsByType: LinkedHashMap<MediaType, MutableList<Pair<Int, MediaItem>>> =
        LinkedHashMap()

    private val selectedItems = SelectedItemsState()

    private val uiState: ConfirmationUiState = ConfirmationUiState(
        selectedItems = selectedItems,
        continueText = stringResource.getString(R.string.continue_selection)
    )

    init {
        CoroutineLauncher.launch(viewModelScope) {
            repeat(MediaType.entries.size) { index ->
                val type = MediaType.entries[index]
                val current = transferSessionRepository.getItems(type)
                selectionsByType[type] = current
                    .mapIndexedNotNull { rowIndex, item -> rowIndex.takeIf { item.selected }?.let { it to item } }
                    .toMutableList()
            }
            publishSelection()
        }
        eventInteractor.logScreen(screenName = "SelectionConfirmation")
    }

    /**
     * Declared after the init block, so it is set after the load coroutine is launched and the
     * screen is logged; a missing argument still makes construction throw.
     */
    private val transferMode: ConfirmationTransferModeArgs = ConfirmationTransferModeArgs(
        savedStateHandle.get<TransferMode>("transferMode")
            ?: throw RuntimeException("'transferMode' argument is mandatory, but was not present!")
    )

    private fun publishSelection() {
        // With no selected item left in any entry, the screen navigates back instead of showing
        // an empty list.
        if (selectionsByType.values.all { it.isEmpty() }) {
            emitUiEvent { UiAction.Back }
            return
        }

        selectedItems.clear()

        // Types mapped to the same group key collapse, and mapKeys keeps the later entry. A type
        // with no selected items still yields a group with an empty item list.
        val converted = selectionsByType
            .mapKeys { (type, _) -> MediaTypeMapper.toGroupKey(type) }
            .map { (typeIndex, pairs) ->
                val group = SelectionGroup(typeIndex, source = Source.Backup)
                val items = pairs.map { it.second }
                SelectionGroupItem(group = group, items = items)
            }

        selectedItems.addAll(converted)
    }

    override fun getState(): ConfirmationUiState = uiState

    fun onEvent(event: ConfirmationEvent) {
        when (event) {
            ConfirmationEvent.Back -> emitUiEvent { UiAction.Back }
            ConfirmationEvent.Continue -> CoroutineLauncher.launch(viewModelScope, dispatcher.context) {
                emitUiEvent {
                    UiAction.Loading(
                        found = 0,
                        progress = 0,
                        target = transferMode.transferMode
                    )
                }
                emitUiEvent { UiAction.ConfirmationNavigation }
            }
            is ConfirmationEvent.Toggle -> {
                val type = event.item.type
                val mirroredPairs = selectionsByType[type].orEmpty()
                // event.index is a position in the published list for this type and must be in
                // range. It maps back to the repository row: index 1 in [(0, a), (2, c)] gives row
                // 2.
                val original = mirroredPairs[event.index].first

                val current = transferSessionRepository.getItems(type)
                val updated = current.toMutableList()
                updated[original] = updated[original].copy(selected = false)

                val list = selectionsByType[type].orEmpty().toMutableList()
                list.removeAt(event.index)
                // Removing an emptied type matters here: all() is true on an empty map, so once
                // the last type is gone publishSelection navigates back.
                if (list.isEmpty()) {
                    selectionsByType.remove(type)
                } else {
                    selectionsByType[type] = list
                }
                transferSessionRepository.setItems(type, updated)
                publishSelection()
            }
        }
    }
}
