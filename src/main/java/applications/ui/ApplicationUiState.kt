package applications.ui

import app.items.ItemList

/** The install screen's state: whether it shows its progress, and the applications it lists. */
data class ApplicationUiState(val isLoading: Boolean, val applications: ItemList)
