package app.addcategory

/**
 * What the add-category screen's user does.
 */
interface AddCategoryEvent
