/*
 * Add-category event carrying a new category name as text.
 */
package app.addcategory

data class OnCategoryNameChanged(val name: String) : AddCategoryEvent
