/*
 * Turns taps on a category's bookmark list into state changes, one-shot screen events, clipboard
 * writes, repository deletes and analytics logs, and decides whether the bookmark interstitial is
 * shown when the screen resumes. Ad handling runs in a fixed order: init prepares the BOOKMARK
 * placement, onAdSubscribed reports LOAD, OnResume either emits DISPLAY or resets, and
 * onAdDisplayed resets again. Delete and resume store a closure in pendingAction instead of acting
 * at once. The resume check reads the "action_performed_bookmarks" flag through
 * CategoryListScreenViewModel, which clears that flag whenever it is created, so the two view
 * models share state through storage.
 */
package com.zalrozo.bookmarks.ui.ui.screens.category_list

import android.content.ClipData
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemDetailsAction
import abtesting.Experiments
import adconfig.AdPlacement
import ad.AdType
import ads.AdRepository
import adstate.AdLoadState
import analytics.EventLogger
import bookmarks.BookmarksRepository
import categoryitems.AddLinkAction
import categoryitems.CategoryItemDetailsUiAction
import categoryitems.CategoryItemsAction
import app.categoryitems.CategoryItemsEvent
import categoryitems.CategoryListItemsUiAction
import categoryitems.OnResume
import categoryitems.OnSearchTextChanged
import app.bookmarks3.CategoryListItemViewState
import app.bookmarks3.LinkDialogType
import clipboard.ClipboardHelper
import contentstate.LoadingContent
import coroutines.DispatcherProvider
import dialogs.DialogDataProvider
import featureflags.isFeatureEnabled
import features.Feature
import filters.DataFilterFactory
import keyvalue.KeyValueStorage
import kotlinx.coroutines.launch
import mappers.CategoryItemsMapper
import search.SearchStream

class CategoryListItemsViewModel(
    private val dispatcher: DispatcherProvider,
    private val bookmarksRepository: BookmarksRepository,
    private val categoryItemsMapper: CategoryItemsMapper,
    private val clipboardManager: ClipboardHelper,
    private val dataFilterFactory: DataFilterFactory,
    searchStream: SearchStream,
    private val adRepository: AdRepository,
    private val dialogDataProvider: DialogDataProvider,
    private val eventLogger: EventLogger,
    private val experiments: Experiments,
    private val storage: KeyValueStorage
) : BaseAdViewModel<CategoryListItemViewState, CategoryItemsEvent>(
    interstitialWelveVan = adRepository.interstitialStates()
) {

    /**
     * The arguments are positional, so their order must match the CategoryListItemViewState
     * constructor; the list starts in LoadingContent with an empty item list.
     */
    private val initialState = CategoryListItemViewState(
        null, null, LoadingContent, emptyList(), null, null, false, false, null, "", false
    )

    init {
        // Runs once per instance, before any OnResume check can ask for DISPLAY.
        adRepository.prepare(AdPlacement.BOOKMARK)
    }

    override fun createInitialState(): CategoryListItemViewState = initialState

    override fun onAdDisplayed() {
        // Once the interstitial has been shown, the ad state goes back to its reset value so the
        // same ad is not displayed again.
        resetAdState()
    }

    override fun onAdSubscribed() {
        // When interstitials are off for this placement nothing is reported, and the ad state
        // stays as it was.
        if (adRepository.areAdsEnabled(AdPlacement.BOOKMARK, AdType.INTERSTITIAL)) {
            reportAdState(AdLoadState.LOAD)
        }
    }

    fun onUiAction(uiAction: CategoryListItemsUiAction) {
        when (uiAction) {
            AddLinkAction -> {
                // The category is read from the state at the moment of the tap.
                sendEvent { CategoryItemsEvent.AddLink(currentState.selectedCategory) }
            }

            CategoryItemsAction -> {}

            is CategoryItemDetailsUiAction -> {
                // Each branch does its side effect first, then yields the analytics event name
                // that the whole when expression returns.
                val eventName = when (uiAction.categoryItemDetailsAction) {
                    is CategoryItemDetailsAction.Delete -> {
                        val categoryItem =  uiAction.categoryItemDetailsAction.categoryItem

                        // Runs once the user confirms the delete dialog
                        pendingAction = { viewModelScope.launch { bookmarksRepository.deleteCategoryItem(categoryItem) } }
                        when (LinkDialogType.DELETE_LINK) {
                            LinkDialogType.DELETE_LINK -> {
                                // Both callbacks close the dialog by nulling dialogConfiguration;
                                // only the first one also resets the ad state.
                                val dialog = dialogDataProvider.deleteLinkDialog(
                                    {
                                        updateState { copy(dialogConfiguration = null) }
                                        resetAdState()
                                    },
                                    { updateState { copy(dialogConfiguration = null) } }
                                )
                                // Putting the configuration into state is what makes the dialog
                                // appear; the delete itself runs only through pendingAction.
                                updateState { copy(dialogConfiguration = dialog) }
                            }
                        }
                        "bookmark_delete_clicked"
                    }
                    is CategoryItemDetailsAction.OpenLink -> {
                        val categoryItem =  uiAction.categoryItemDetailsAction.categoryItem
                        launchAction { CategoryItemsEvent.OpenLink(categoryItem) }
                        "bookmark_open_clicked"
                    }
                    is CategoryItemDetailsAction.Edit -> {
                        val categoryItem =  uiAction.categoryItemDetailsAction.categoryItem
                        sendEvent { CategoryItemsEvent.EditLink(categoryItem) }
                        "bookmark_edit_clicked"
                    }
                    is CategoryItemDetailsAction.CopyToClipboard -> {
                        val categoryItem =  uiAction.categoryItemDetailsAction.categoryItem
                        val categoryName = uiAction.categoryItemDetailsAction.category.name

                        // The name of the category the action carries is the clip label.
                        categoryName.let {
                            val data = ClipData.newPlainText(it, categoryItem.link)
                            // Replaces whatever the system clipboard held before with the bookmark
                            // link.
                            clipboardManager.manager.setPrimaryClip(data)
                        }
                        "bookmark_copy_clicked"
                    }
                }
                // Every action is logged with an empty parameter map; the log call runs in its own
                // coroutine, so the tap handler does not wait for it.
                val params = emptyMap<String, Any>()
                viewModelScope.launch {
                    eventLogger.logEvent(eventName, params)
                }
            }

            is OnSearchTextChanged -> {
                // Only the query is stored here; no filtering happens in this method.
                updateState { copy(searchQuery = uiAction.query) }
            }

            is OnResume -> {
                // Pairs with loading = true below: when the pending action runs, the loading flag
                // set for the interstitial is cleared.
                pendingAction = { updateState { copy(loading = false) } }

                // The interstitial is shown only when ads are on, no bookmark action was done and the feature is enabled
                if (adRepository.areAdsEnabled(AdPlacement.BOOKMARK, AdType.INTERSTITIAL) &&
                    !CategoryListScreenViewModel.isActionPerformed(storage) &&
                    experiments.isFeatureEnabled(Feature.BOOKMARKS)
                ) {
                    emitAdState(AdLoadState.DISPLAY)
                    updateState { copy(loading = true) }
                } else
                    resetAdState()
            }

            else -> {}
        }
    }

    /** The analytics logger, as the screen's logging callbacks reach it. */
    internal val analyticsLogger: EventLogger get() = eventLogger

    /** Replaces the state with what [reducer] makes of it. */
    internal fun reduceState(reducer: (CategoryListItemViewState) -> CategoryListItemViewState) = updateState { reducer(this) }
}
