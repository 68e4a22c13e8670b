/*
 * Loads bookmark categories into a LoadingContent-then-LoadedContent state and turns taps into
 * AddCategory or OpenCategory events. Init subscribes to the search stream, starts a repository
 * refresh on the io dispatcher, runs a first load and clears the "action_performed_bookmarks" flag
 * in storage. The companion reads that flag, and the item list screen uses it to decide whether to
 * show its interstitial.
 */
package com.zalrozo.bookmarks.ui.ui.screens.category_list

import androidx.lifecycle.viewModelScope
import com.zalrozo.common.ui.view_model.ActionContainerViewModel
import bookmarks.BookmarksRepository
import categorylist.AddCategoryAction
import app.bookmarks3.CategoryListEvent
import categorylist.CategoryListUiAction
import app.bookmarks3.CategoryViewState
import categorylist.OnCategorySearchChanged
import categorylist.OnCategorySelected
import contentstate.LoadedContent
import contentstate.LoadingContent
import coroutines.DispatcherProvider
import filters.DataFilterFactory
import keyvalue.KeyValueStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mappers.CategoryMapper
import search.SearchStream

class CategoryListScreenViewModel(
    private val dispatcher: DispatcherProvider,
    private val bookmarkRepository: BookmarksRepository,
    private val mapper: CategoryMapper,
    private val dataFilterFactory: DataFilterFactory,
    searchStream: SearchStream,
    storage: KeyValueStorage
) : ActionContainerViewModel<CategoryViewState, CategoryListEvent>() {

    private var loadJob: Job? = null

    private val initialState = CategoryViewState(LoadingContent, emptyList(), "")

    init {
        // Every emission reloads with refreshPage = true, so the list already on screen stays
        // visible while the new data loads.
        searchStream.observe(asState()).onEach { loadCategories(true) }.launchIn(viewModelScope)
        viewModelScope.launch(dispatcher.io) {
            bookmarkRepository.refresh()
        }
        loadCategories(false)
        // Each new instance resets the flag to false, which makes the interstitial eligible again.
        storage.save(false, "action_performed_bookmarks")
    }

    override fun initialize(): CategoryViewState = initialState

    fun loadCategories(refreshPage: Boolean) {
        // A refresh keeps the current content instead of showing the loading state
        if (!refreshPage) {
            updateState { copy(categories = LoadingContent) }
        }
        viewModelScope.launch(dispatcher.io) {
            // The fetch and the mapping both run on the io dispatcher, and the state is updated
            // from that coroutine.
            val categories = mapper.map(bookmarkRepository.getCategories())
            updateState { copy(categories = LoadedContent(categories)) }
        }
    }

    fun onUiAction(uiAction: CategoryListUiAction) {
        when (uiAction) {
            AddCategoryAction -> {
                sendEvent { CategoryListEvent.AddCategory }
            }

            is OnCategorySelected -> {
                // A selection is ignored while the list is still loading or when no category has
                // the given id.
                val content = asState().value.categories as? LoadedContent ?: return
                val category = content.categories.find { it.id == uiAction.categoryId }
                    ?: return
                sendEvent { CategoryListEvent.OpenCategory(category) }
            }

            is OnCategorySearchChanged -> {
                updateState { copy(searchQuery = uiAction.query) }
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Returns false when nothing has been saved under the key.
         */
        fun isActionPerformed(storage: KeyValueStorage): Boolean =
            storage.read(false, "action_performed_bookmarks")
    }
}
