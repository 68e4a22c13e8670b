/*
 * Describes one recommended row: title, description, optional minutes text and icon, checked flag
 * and RecommendedItemType. Minutes is a nullable String, not a number.
 */
package settings.items

data class RecommendedItem(
    val title: String,
    val description: String,
    val minutes: String?,
    val icon: Int?,
    val isChecked: Boolean,
    val itemType: RecommendedItemType
) {
    override fun toString(): String =
        "Recommended(title=$title, description=$description, minutes=$minutes, icon=$icon, " +
            "isChecked=$isChecked, itemType=$itemType)"
}
