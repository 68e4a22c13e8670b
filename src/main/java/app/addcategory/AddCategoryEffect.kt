package app.addcategory

/**
 * A one-off effect of the add-category screen.
 */
interface AddCategoryEffect {
    /** Shows [message] (the typed name, in lower case) in a snackbar. */
    data class ShowSnackbar(val message: String) : AddCategoryEffect
}
