package app.addcategory

/**
 * Why the typed category name can't be saved yet.
 */
enum class AddCategoryError {
    EMPTY,
    DUPLICATE
}
