package addlink

/**
 * CategoryUpdate carrying the name typed for a new category.
 */
data class NewCategoryNameAction(val name: String) : CategoryUpdate {
    override fun toString() = "NewCategoryName(name=$name)"
}
