/*
 * Category option carrying only a category name, not a Category object.
 */
package addlink

data class DraftCategoryAction(val name: String) : CategoryOption {
    override fun toString() = "DraftCategory(name=$name)"
}
