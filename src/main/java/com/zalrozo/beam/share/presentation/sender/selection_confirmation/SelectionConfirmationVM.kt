/*
 * Backs the sender's screen for reviewing a selection. It watches the repository's content list
 * and keeps the selected items, grouped by content type, in pendingSelections. From that map it
 * rebuilds one headed grid per type into the list that the initial UI state holds. Deselecting an
 * item through onEvent unmarks it in the type's temp content, drops it from the map and rebuilds
 * the grid; when nothing stays selected the screen is closed. Full confirmation saves on the io
 * dispatcher, stores the selected files and then clears the temp content.
 */
package com.zalrozo.beam.share.presentation.sender.selection_confirmation

import ads.AdRepository
import welvevan.AdManager
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import app.selection.confirm.ContentEvent
import app.selection.confirm.SelectionConfirmationUiState
import app.account.ContentType
import grid.GridWithHeader
import grid.Header
import items.ItemList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.EventLogger
import labels.ContentTypeLabels
import app.beam.selection.Content
import app.navigation.UiEvent
import app.selection2.ContentRepository
import androidx.compose.ui.text.font.FontFamily
import app.navigation.CloseEvent
import app.selection.confirm.AppSyncService
import app.selection.confirm.SelectedContentSaveLambda
import threading.Dispatcher
import app.selection2.clearTempContent
import app.selection2.contentListFlow
import app.selection2.files
import app.selection2.getContentList
import app.selection2.isSelected
import app.selection2.putSelected
import app.selection2.type

/**
 * Both the base class argument and the adRepository field cast the repository to AdManager, so any
 * other AdRepository implementation makes construction throw ClassCastException.
 */
class SelectionConfirmationVM(
    eventLogger: EventLogger,
    internal val transferSessionRepository: ContentRepository,
    adRepository: AdRepository,
    private val dispatcher: Dispatcher
) : BaseAdViewModel<SelectionConfirmationUiState, UiEvent>(
    interstitialWelveVan = (adRepository as AdManager).adEvents(),
) {
    internal val adRepository = adRepository as AdManager

    // Selected items per content type, each paired with its index in the type's temp content
    internal val pendingSelections = mutableMapOf<ContentType, List<Pair<Int, Content>>>()
    /**
     * This list is handed to initialUiState once; rebuildSelectionList only clears and refills
     * this instance and never calls updateState.
     */
    private val selectionList = ItemList()
    private val initialUiState = SelectionConfirmationUiState(selectionList, false)

    init {
        observeSelections()
        eventLogger.logScreen("SelectionConfirmation")
    }

    private fun observeSelections() {
        viewModelScope.launch {
            // Each emission is flattened to (type, (index in the group's files, item)) for
            // selected items only. For a group of type A with files [x, y, z] where y and z are
            // selected, this gives A to (1, y) and A to (2, z). distinctUntilChanged skips a list
            // equal to the last one, and flowOn runs the flattening on Dispatchers.Default.
            transferSessionRepository.contentListFlow
                .map { selections ->
                    selections.flatMapIndexed { groupIndex, group ->
                        group.files.mapIndexedNotNull { itemIndex, item ->
                            if (item.isSelected) {
                                group.type to (itemIndex to item)
                            } else {
                                null
                            }
                        }
                    }
                }.distinctUntilChanged().flowOn(Dispatchers.Default).collect { indexList ->
                    if (indexList.isEmpty()) {
                        // An emission with no selected items sends the close event and leaves
                        // pendingSelections and the grid as they were.
                        sendEvent(ScreenActionLambda.exitAction)
                    } else {
                        // The map is replaced as a whole: the pairs are grouped by type, and each
                        // group keeps only its (index, item) part, so the example above becomes A
                        // to [(1, y), (2, z)].
                        pendingSelections.clear()
                        pendingSelections.putAll(indexList.groupBy { it.first }
                            .mapValues { entry -> entry.value.map { it.second } })
                        rebuildSelectionList()
                    }
                }
        }
    }

    fun rebuildSelectionList() {
        // The observer never fills the map with nothing, so onEvent reaches this branch after
        // removing the last selected item.
        if (pendingSelections.isEmpty()) {
            sendEvent { CloseEvent }
            return
        }
        selectionList.clear()
        val newList = pendingSelections.toGrid()
        selectionList.addAll(newList)
    }

    // One headed grid per content type, keyed by the type's number value
    private fun Map<ContentType, List<Pair<Int, Content>>>.toGrid(): List<GridWithHeader> {
        // Keys become ContentTypeLabels.titleRes of each type, which Header then takes as its
        // first argument. If two types share a title, mapKeys keeps only the later entry. The grid
        // data drops the index from each pair.
        return this.mapKeys { entry ->
            ContentTypeLabels.titleRes(entry.key)
        }.map { (type, spans) ->
            GridWithHeader(
                header = Header(type, fontFamily = FontFamily.Default),
                data = spans.map { it.second })
        }
    }

    override fun createInitialState(): SelectionConfirmationUiState = initialUiState
    override fun onAdLoading() = updateState { copy(loading = true) }
    override fun onAdDisplayed() = resetAdState()

    fun onEvent(event: AppSyncService) {
        // The is-check comes first, so any ContentEvent instance takes that branch before the
        // FullyConfirmed and CancelEvent comparisons.
        when (event) {
            is ContentEvent -> {
                // event.index is a position in this type's pending list, and pair.first turns it
                // into the temp content index. An index past the pending list, or a type with no
                // entry, throws IndexOutOfBoundsException.
                val contentType = event.data.contentType
                val pair = pendingSelections[contentType].orEmpty()[event.index]
                val itemIndex = pair.first
                val tempContent = transferSessionRepository.getTempContent(contentType)
                    .toMutableList()
                    .apply {
                        // Only the selected flag of the copied item changes; the list reaches the
                        // repository through putTempContent below.
                        val currentItem = get(itemIndex)
                        set(index = itemIndex, element = currentItem.copy(selected = false))
                    }

                // Drop the item from the pending selections; a type left without items is removed
                val remaining = pendingSelections[contentType].orEmpty().toMutableList().apply {
                    removeAt(event.index)
                }
                if (remaining.isEmpty()) {
                    pendingSelections.remove(contentType)
                } else {
                    pendingSelections[contentType] = remaining
                }

                // Both the temp content and pendingSelections are updated before
                // rebuildSelectionList, which closes the screen if this was the last item.
                transferSessionRepository.putTempContent(contentType, tempContent)
                rebuildSelectionList()
            }
            // Saves the selected items and goes on to the network choice (SelectedContentSaveLambda,
            // the compiled form), then the source form's save, which also clears the items picked.
            ContentEvent.FullyConfirmed -> viewModelScope.launch(dispatcher.io) {
                // The save runs first. The selected files are then read across all groups and
                // stored with putSelected, and the temp content is cleared only after that.
                with(SelectedContentSaveLambda(this@SelectionConfirmationVM)) { save() }
                val selectedItems = transferSessionRepository.getContentList().flatMap { group ->
                    group.files.filter { it.isSelected }
                }
                transferSessionRepository.putSelected(selectedItems)
                transferSessionRepository.clearTempContent()
            }
            // Cancel yields the same CloseEvent as an empty selection; any other event is ignored.
            ContentEvent.CancelEvent -> sendEvent(ScreenActionLambda.permissionAction)
            else -> {}
        }
    }
}

/**
 * ScreenActionLambda's exitAction and permissionAction (its close and closeOnCancel: app.sender.ui,
 * not yet in the build, which waits on CategoryItemsEventType and RouteFactory), as the screen's close.
 */
private object ScreenActionLambda {
    val exitAction: () -> UiEvent = { CloseEvent }
    val permissionAction: () -> UiEvent = { CloseEvent }
}
