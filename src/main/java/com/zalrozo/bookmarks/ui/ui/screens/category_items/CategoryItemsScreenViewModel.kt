package com.zalrozo.bookmarks.ui.ui.screens.category_items

import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ads.AdRepository
import analytics.EventLogger
import bookmarkdata.BookmarkRepository
import app.categoryitems.CategoryItemViewState
import app.categoryitems.CategoryItemsEvent
import categoryitems.CategoryItemsUiAction
import clipboard.ClipboardHelper
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import datafilter.DataFilterFactory
import dialogdata.ConfirmationDialogProvider
import dispatch.Dispatcher
import itemstate.LoadingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.bookmarks3.LinkDialogType
import mapper.CategoryItemsMapper
import search.SearchStream
import storage.PreferenceStorage

class CategoryItemsScreenViewModel(
    savedStateHandle: SavedStateHandle,
    private val dispatcher: Dispatcher,
    private val bookmarksRepository: BookmarkRepository,
    private val categoryItemsMapper: CategoryItemsMapper,
    private val clipboardManager: ClipboardHelper,
    private val dataFilterFactory: DataFilterFactory,
    searchStream: SearchStream,
    private val adRepository: AdRepository,
    private val dialogDataProvider: ConfirmationDialogProvider,
    private val eventLogger: EventLogger,
    private val storage: PreferenceStorage
) : BaseAdViewModel<CategoryItemViewState, CategoryItemsEvent>(adEventFlow = adRepository.interstitialAdEvents) {

    /**
     * The screen cannot start without a "category" argument in the saved state; construction
     * throws if it is absent. Items start empty in the loading state with an empty search query.
     */
    private val uiState =
        CategoryItemViewState(
            savedStateHandle.get<Category>("category")
                ?: throw RuntimeException("'category' argument is mandatory, but was not present!"),
            LoadingState,
            emptyList(),
            null,
            null,
            false,
            null,
            "",
        )

    private var currentJob: Job? = null

    override fun getInitialState() = uiState
    /**
     * A failed ad clears the interstitial flag and still completes the ad journey rather than
     * leaving it open.
     */
    override fun onAdFailed() {
        updateState { it.showInterstitial(false) }
        completeAdJourney()
    }

    override fun onAdLoading() {
        updateState { it.showInterstitial(true) }
    }

    /**
     * The search query is observed for the lifetime of viewModelScope; each emitted value replaces
     * the query in state.
     */
    init {
        searchStream.observe(stateFlow())
            .onEach { s ->
                updateState { it.updateSearchQuery(s) }
            }
            .launchIn(viewModelScope)

        loadCategory()
    }

    /**
     * The filter is created once for this category id. Mapping and filtering run on the io
     * dispatcher through flowOn, while state updates happen in the collector. Every repository
     * emission replaces the whole item list.
     */
    private fun loadCategory() {
        viewModelScope.launch {
            val category = getCurrentState().category
            val dataFilter = dataFilterFactory.create(category.id)
            bookmarksRepository.getCategoryItems(category.id)
                .map { items -> dataFilter.filter(items.map(categoryItemsMapper::toCategoryItem)) }
                .flowOn(dispatcher.io)
                .collect { items ->
                    updateState { currentState -> currentState.copy(items = items) }
                }
        }
    }

    fun onUiAction(uiAction: CategoryItemsUiAction) {
        when (uiAction) {
            // Back navigation waits for the ad journey; the event is only sent from the journey's
            // callback.
            CategoryItemsUiAction.BackClick -> startAdJourney { sendEvent { CategoryItemsEvent.NavigateBack } }
            CategoryItemsUiAction.AdReady -> {}
            is CategoryItemsUiAction.Link -> {
                when (val linkUiAction = uiAction.linkUiAction) {
                    is CategoryItemDetailsAction.CopyToClipboard -> {

                        // The clip label is the category name and the clip text is the bookmark
                        // link.
                        val data = ClipData.newPlainText(
                            getCurrentState().category.name,
                            linkUiAction.categoryItem.link
                        )
                        (clipboardManager.clipboard as ClipboardManager).setPrimaryClip(data)
                    }

                    is CategoryItemDetailsAction.Delete -> {
                        val item = linkUiAction.categoryItem
                        // Nothing is deleted here; deletion runs only from the confirmation
                        // dialog's confirm callback.
                        showDialog(LinkDialogType.DELETE_LINK) {
                            viewModelScope.launch {
                                bookmarksRepository.deleteCategoryItem(item)
                            }
                        }
                    }

                    is CategoryItemDetailsAction.OpenLink -> {
                        val item = linkUiAction.categoryItem
                        sendEvent {
                            CategoryItemsEvent.ExternalLinkNavigation(
                                item.link
                            )
                        }
                    }

                    is CategoryItemDetailsAction.Edit -> {
                        val item = linkUiAction.categoryItem
                        // Edit navigation, like Back, is deferred until the ad journey calls back.
                        startAdJourney { sendEvent { CategoryItemsEvent.EditLinkNavigation(item) } }
                    }
                }

                // Logged for every link action right after it is handled, so Delete is recorded on
                // click whether or not the user later confirms.
                val event = when (linkUiAction) {
                    is CategoryItemDetailsAction.CopyToClipboard -> "bookmark_copy_clicked"
                    is CategoryItemDetailsAction.Delete -> "bookmark_delete_clicked"
                    is CategoryItemDetailsAction.OpenLink -> "bookmark_open_clicked"
                    is CategoryItemDetailsAction.Edit -> "bookmark_edit_clicked"

                }

                val params = emptyMap<String, String>()
                // Logging runs in its own coroutine and does not hold up the action.
                viewModelScope.launch {
                    eventLogger.logEvent(event, params)
                }
            }

            is CategoryItemsUiAction.SearchTextChanged -> updateState { currentState ->
                currentState.updateSearchQuery(
                    uiAction.text
                )
            }

            else -> {}
        }
    }

    // Keeps the action to run on confirmation and shows the dialog of the given type.
    private fun showDialog(type: LinkDialogType, action: () -> Unit) {
        // Only one pending action is kept; a second call replaces the first before it is
        // confirmed.
        pendingAction = action
        when (type) {
            LinkDialogType.DELETE_LINK -> {
                // Confirm closes the dialog and then runs the stored action; the second callback
                // only closes it.
                val dialog: DialogConfiguration.ConfirmationDialog =
                    dialogDataProvider.createConfirmationDialog(
                        {
                            updateState { it.copy(dialog = null) }
                            pendingAction?.invoke()
                        },
                        { updateState { it.copy(dialog = null) } }
                    )
                updateState { it.copy(dialog = dialog) }
            }
        }
    }
}
