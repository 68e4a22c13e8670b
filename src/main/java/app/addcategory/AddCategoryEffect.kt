package app.addcategory

/**
 * A one-off effect of the add-category screen.
 */
interface AddCategoryEffect
