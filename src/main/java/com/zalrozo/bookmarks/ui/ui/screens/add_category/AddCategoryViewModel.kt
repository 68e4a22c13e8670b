package com.zalrozo.bookmarks.ui.ui.screens.add_category

import app.addcategory.AddCategoryEffect
import app.addcategory.AddCategoryError
import app.addcategory.AddCategoryEvent
import app.addcategory.AddCategoryUiState
import app.addcategory.EmptyListener
import app.addcategory.OnCategoryNameChanged
import app.addcategory.PostResult
import androidx.lifecycle.SavedStateHandle
import ads.AdRepository
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

class AddCategoryViewModel(
    savedStateHandle: SavedStateHandle,
    adRepository: AdRepository
) : BaseAdViewModel<AddCategoryUiState, AddCategoryEffect>(
    interstitialWelveVan = adRepository.interstitialStates()
) {

    /**
     * Starts with empty text marked EMPTY, so EmptyListener sends nothing until error is null.
     */
    val initialUiState = AddCategoryUiState("", error = AddCategoryError.EMPTY, false)
    override fun createInitialState(): AddCategoryUiState = initialUiState

    val categories: List<Category>

    init {
        // Navigation arguments are stored in the saved state under a fixed key
        val navArgs = savedStateHandle.get<AddCategoryNavArgs>("addCategoryNavArgs")
            ?: throw RuntimeException("'addCategoryNavArgs' argument is mandatory, but was not present!")
        categories = navArgs.categories
    }

    fun onUiAction(uiAction: AddCategoryEvent) {
        when (uiAction) {
            is EmptyListener -> state.value.run {
                if (error == null)
                    sendEvent {
                        // The typed name goes back to the screen that asked for it.
                        PostResult(name)
                    }
            }

            is OnCategoryNameChanged -> updateState {
                // A blank name can't be saved, nor one that an existing category has (exact match).
                copy(name = uiAction.name, error = when {
                    uiAction.name.isBlank() -> AddCategoryError.EMPTY
                    categories.any { it.name == uiAction.name } -> AddCategoryError.DUPLICATE
                    else -> null
                })
            }
        }
    }
}
