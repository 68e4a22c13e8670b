package app.addcategory

/**
 * UI State for add category
 *
 * @param name Category name as input from user
 * @param error AddCategoryError
 * @param loading loading is being took plcae
 */
data class AddCategoryUiState(
    val name: String,
    val error: AddCategoryError?,
    val loading: Boolean
)
