package com.zalrozo.bookmarks.ui.ui.screens.add_link

import actions.BackAction
import actions.SettingsAction
import addlink.AddNewCategoryAction
import addlink.AddLinkUiState
import addlink.CategoryEvent
import addlink.CategoryOption
import addlink.CategorySelectedAction
import addlink.ContentSlot
import addlink.DraftCategoryAction
import addlink.InputChangedAction
import addlink.LinkValidationError
import addlink.NewCategoryNameAction
import addlink.SaveLinkAction
import addlink.ValidationField
import addlink.loadCategories
import analytics.EventLogger
import android.content.Intent
import android.webkit.URLUtil
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmarks.BookmarkRepository
import app.bookmarks2.DraftBookmarkItem
import app.bookmarks2.DraftCategory
import app.json.SupportHolder
import com.zalrozo.bookmarks.engine.model.BookmarkItem
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result2.IdleState
import result2.Success

/**
 * The add-link screen: opened with its nav args (add or edit a link), or by the text another app
 * shared (the deep link intent), from which AddLinkInitLambda sets the starting state. Save stores
 * the link (AddLinkSaveLambda) in the chosen category, or first makes the new one it names.
 */
class AddLinkScreenViewModel(
    savedStateHandle: SavedStateHandle,
    val bookmarkRepository: BookmarkRepository,
    val stringResource: SupportHolder,
    internal val eventLogger: EventLogger,
) : ViewModel() {

    /** The intent of the deep link that opened the screen, if one did. */
    val deepLinkIntent: Intent? = savedStateHandle.get<Intent>("android-support-nav:controller:deepLinkIntent")

    private val navArgs: AddLinkNavArgs = savedStateHandle.get<AddLinkNavArgs>("navArgs") ?: AddLinkNavArgs()

    /** Whether the screen adds a link or edits one. */
    val requestType: RequestType = navArgs.requestType

    /** The dispatchers the save runs its steps on. */
    val dispatchers = Dispatchers

    /** What the screen does once the saved link's message has shown. */
    var pendingAction: (() -> Unit)? = null

    private val state = MutableStateFlow(AddLinkUiState("", "", null, false, null, IdleState, null, false, false, null))

    val uiState: StateFlow<AddLinkUiState> = state.asStateFlow()

    private val eventFlow = MutableSharedFlow<ContentSlot>(extraBufferCapacity = 1)

    /** The screen's one-off events (navigation). */
    val events: SharedFlow<ContentSlot> = eventFlow

    init {
        viewModelScope.launch { AddLinkInitLambda(this@AddLinkScreenViewModel, navArgs).invoke() }
        viewModelScope.launch { loadCategories() }
    }

    fun updateState(action: (AddLinkUiState) -> AddLinkUiState) = state.update(action)

    fun trackEvent(name: String, params: Map<String, Any?>) = eventLogger.logEvent(name, params)

    fun sendEvent(event: ContentSlot) {
        eventFlow.tryEmit(event)
    }

    /** Lists the categories to choose from; a refresh keeps the current list while it loads. */
    suspend fun observeCategories(refresh: Boolean) {
        if (!refresh) updateState { it.copy(loading = true) }
        val categories = bookmarkRepository.getCategories()
        updateState { it.copy(categories = Success(categories), loading = false) }
    }

    /** The category [option] names: the chosen one, or the new one made from its name (null if it can't be made). */
    suspend fun addCategory(option: CategoryOption?): Category? = when (option) {
        is CategoryEvent -> option.category
        is DraftCategoryAction -> runCatching {
            val created = bookmarkRepository.addCategory(DraftCategory(option.name))
            bookmarkRepository.getCategories().first { it.id == created.id }
        }.getOrNull()
        else -> null
    }

    suspend fun addBookmark(category: Category, title: String, link: String): BookmarkItem? =
        runCatching { bookmarkRepository.addBookmark(DraftBookmarkItem(title, link, category.id)) }.getOrNull()

    suspend fun editBookmark(category: Category, title: String, link: String, bookmarkId: String): BookmarkItem? =
        runCatching { bookmarkRepository.updateBookmark(bookmarkId, title, link, category.id) }.getOrNull()

    /** What the screen's user does: types, picks or names a category, saves. */
    fun handleUiAction(action: Any) {
        when (action) {
            is InputChangedAction -> updateState {
                when (action.input) {
                    ValidationField.TITLE -> it.copy(title = action.text, inputValidation = null)
                    ValidationField.LINK -> it.copy(link = action.text.trim(), inputValidation = null)
                }
            }
            is CategorySelectedAction -> updateState {
                it.copy(selectedCategory = CategoryEvent(action.category), categoryListExpanded = false, inputValidation = null)
            }
            is NewCategoryNameAction -> updateState { it.copy(selectedCategory = DraftCategoryAction(action.name), inputValidation = null) }
            is AddNewCategoryAction -> sendEvent(ContentSlot.AddNewCategory(action.requestKey))
            is SaveLinkAction -> save(action.requestType)
            BackAction -> sendEvent(ContentSlot.Back)
            SettingsAction -> updateState { it.copy(categoryListExpanded = !it.categoryListExpanded) }
        }
    }

    private fun save(requestType: RequestType) {
        val current = uiState.value
        val error = when {
            current.title.isBlank() -> LinkValidationError.EMPTY_TITLE
            current.link.isBlank() -> LinkValidationError.EMPTY_LINK
            !URLUtil.isValidUrl(current.link) -> LinkValidationError.INVALID_LINK
            current.selectedCategory == null -> LinkValidationError.CATEGORY_NOT_SELECTED
            else -> null
        }
        updateState { it.copy(inputValidation = error) }
        if (error != null) return
        val draft = current.selectedCategory!!
        updateState { it.copy(loading = true, isActionButtonEnabled = false) }
        viewModelScope.launch(dispatchers.IO) { AddLinkSaveLambda(this@AddLinkScreenViewModel, draft, requestType).invoke() }
    }
}

/** The main thread's dispatcher, as the save's steps name it. */
internal val Dispatchers.main: MainCoroutineDispatcher get() = Dispatchers.Main
