/*
 * Add-category effect carrying a string result to hand back.
 */
package app.addcategory

data class PostResult(val data: String): AddCategoryEffect
