/*
 * Plain value holding one category item's display fields, with its icon as an Int.
 */
package app.categoryitems

data class CategoryItemUIItem(
    val id: String,
    val name: String,
    val link: String,
    val date: String,
    val icon: Int,
)
