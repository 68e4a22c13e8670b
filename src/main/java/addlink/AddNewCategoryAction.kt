/*
 * Category-update action requesting a new category, keyed by a default request string.
 */
package addlink

data class AddNewCategoryAction(val requestKey: String = "add_new_category_name_key") :
    CategoryUpdate {
    override fun toString() = "AddNewCategory(requestKey=$requestKey)"
}
