/*
 * Runs the screen that lists one category's bookmarks: the category comes from saved state, init
 * feeds search text into state and loads the category's items off the main thread, and each UI
 * action becomes a state change, a repository call or a one-off event. Copy goes straight to the
 * clipboard and open sends an event at once. Delete waits for a confirmation dialog held in state.
 * Edit and back wait on the bookmark interstitial first. Both waits keep their action in the one
 * pendingAction field, and every link action is also logged to analytics.
 */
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
    val bookmarksRepository: BookmarkRepository,
    private val categoryItemsMapper: CategoryItemsMapper,
    private val clipboardManager: ClipboardHelper,
    private val dataFilterFactory: DataFilterFactory,
    searchStream: SearchStream,
    private val adRepository: AdRepository,
    private val dialogDataProvider: ConfirmationDialogProvider,
    val eventLogger: EventLogger,
    private val storage: PreferenceStorage
) : BaseAdViewModel<CategoryItemViewState, CategoryItemsEvent>(interstitialWelveVan = adRepository.interstitialStates()) {

    /**
     * Built during construction and fails with RuntimeException when the arguments carry no
     * "category", so the screen cannot open without one; items start as an empty list under
     * LoadingState.
     */
    private val initialUiState =
        CategoryItemViewState(
            savedStateHandle.get<Category>("category")
                ?: throw RuntimeException("'category' argument is mandatory, but was not present!"),
            LoadingState,
            emptyList<Any>(),
            null,
            null,
            false,
            null,
            "",
        )

    private var currentJob: Job? = null

    override fun createInitialState() = initialUiState
    /**
     * Hides the interstitial and still finishes the journey, so a waiting back or edit navigation
     * runs even when the ad fails.
     */
    override fun onAdFailed() {
        updateState { showInterstitial(false) }
        completeAdJourney()
    }

    override fun onAdLoading() {
        updateState { showInterstitial(true) }
    }

    init {
        // Each value the search stream emits becomes the search query; launchIn ties the
        // collection to viewModelScope, so it stops when the view model is cleared.
        searchStream.observe(state)
            .onEach { s ->
                updateState { updateSearchQuery(s) }
            }
            .launchIn(viewModelScope)

        // Runs after initialUiState is set, because property initializers and init blocks run in
        // declaration order and loadCategory reads currentState.category.
        loadCategory()
    }

    private fun loadCategory() {
        viewModelScope.launch {
            val category = currentState.category
            // One filter is made per load for this category's id and reused for every emission.
            val dataFilter = dataFilterFactory.create(category.id)
            // flowOn moves the repository work, the mapping and the filtering onto dispatcher.io,
            // while collect and updateState stay on viewModelScope's context; each emission
            // replaces the whole item list.
            bookmarksRepository.getCategoryItems(category.id)
                .map { items -> dataFilter.filter(items.map(categoryItemsMapper::toCategoryItem)) }
                .flowOn(dispatcher.io)
                .collect { items ->
                    updateState { copy(items = items) }
                }
        }
    }

    fun onUiAction(uiAction: CategoryItemsUiAction) {
        when (uiAction) {
            // The back navigation is sent only after the ad journey finishes.
            CategoryItemsUiAction.BackClick -> startAdJourney { sendEvent { CategoryItemsEvent.NavigateBack } }
            CategoryItemsUiAction.AdReady -> {}
            is CategoryItemsUiAction.Link -> {
                when (val linkUiAction = uiAction.linkUiAction) {
                    is CategoryItemDetailsAction.CopyToClipboard -> {

                        // The category name is the clip's label and the bookmark link is its text.
                        val data = ClipData.newPlainText(
                            currentState.category.name,
                            linkUiAction.categoryItem.link
                        )
                        (clipboardManager.clipboard as ClipboardManager).setPrimaryClip(data)
                    }

                    is CategoryItemDetailsAction.Delete -> {
                        val item = linkUiAction.categoryItem
                        // Nothing is deleted until the user confirms; dismissing the dialog drops
                        // the delete.
                        showDialog(LinkDialogType.DELETE_LINK) {
                            viewModelScope.launch {
                                bookmarksRepository.deleteCategoryItem(item)
                            }
                        }
                    }

                    is CategoryItemDetailsAction.OpenLink -> {
                        val item = linkUiAction.categoryItem
                        // Opening a link skips the ad journey and emits the event at once.
                        sendEvent {
                            CategoryItemsEvent.ExternalLinkNavigation(
                                item.link
                            )
                        }
                    }

                    is CategoryItemDetailsAction.Edit -> {
                        val item = linkUiAction.categoryItem
                        // Edit waits for the ad journey, like back.
                        startAdJourney { sendEvent { CategoryItemsEvent.EditLinkNavigation(item) } }
                    }
                }

                // Maps the same action to its analytics name and must stay in step with the when
                // above.
                val event = when (uiAction.linkUiAction) {
                    is CategoryItemDetailsAction.CopyToClipboard -> "bookmark_copy_clicked"
                    is CategoryItemDetailsAction.Delete -> "bookmark_delete_clicked"
                    is CategoryItemDetailsAction.OpenLink -> "bookmark_open_clicked"
                    is CategoryItemDetailsAction.Edit -> "bookmark_edit_clicked"

                }

                val params = emptyMap<String, String>()
                // The event is logged on click, even when a delete is later dismissed or an ad is
                // still pending.
                viewModelScope.launch {
                    eventLogger.logEvent(event, params)
                }
            }

            is CategoryItemsUiAction.SearchTextChanged -> updateState {
                updateSearchQuery(
                    uiAction.text
                )
            }

            else -> {}
        }
    }

    // Keeps the action to run on confirmation and shows the dialog of the given type.
    private fun showDialog(type: LinkDialogType, action: () -> Unit) {
        // The same field that startAdJourney fills, so the confirm button runs whatever was stored
        // there last.
        pendingAction = action
        when (type) {
            LinkDialogType.DELETE_LINK -> {
                val dialog: DialogConfiguration.ConfirmationDialog =
                    dialogDataProvider.createConfirmationDialog(
                        {
                            // The dialog is cleared from state before the action runs.
                            updateState { copy(dialogConfiguration = null) }
                            pendingAction?.invoke()
                        },
                        { updateState { copy(dialogConfiguration = null) } }
                    )
                // The dialog is shown by placing its configuration in state.
                updateState { copy(dialogConfiguration = dialog) }
            }
        }
    }

    /**
     * Runs [action] after the bookmarks interstitial: when one is ready it is asked to show, and
     * the action runs once it closes or fails (onAdFailed); with none ready the action runs now.
     */
    private fun startAdJourney(action: () -> Unit) {
        pendingAction = action
        if (adRepository.isAdReady(ad.AdModule.BOOKMARK, ad.AdType.INTERSTITIAL)) {
            // The shown flag is set before DISPLAY is emitted.
            isShown.set(true)
            emitAdState(adstate.LoadState.DISPLAY)
        } else {
            completeAdJourney()
        }
    }

    /** Ends the ad journey: the waiting action runs and the ad flags clear. */
    private fun completeAdJourney() = resetAdState()

    /** The screen's callbacks: a new search text, or one link's menu action. */
    fun handleUiAction(intent: app.categoryitems.CategoryItemsIntent) {
        when (intent) {
            is app.categoryitems.OnSearchTextChanged -> onUiAction(CategoryItemsUiAction.SearchTextChanged(intent.query))
            is app.categoryitems.ItemDetailsResult -> onUiAction(CategoryItemsUiAction.Link(intent.action))
        }
    }

    /** Replaces the state with what [updater] makes of it (the items' updaters take it as Any). */
    internal fun updateUiState(updater: (Any) -> Any) = updateState { updater(this) as CategoryItemViewState }
}
