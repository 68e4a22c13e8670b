package settings.items

/**
 * Holds a title, checked flag and PowerMode item type as one immutable value.
 */
data class SwitchItem(
    val title: String,
    val isChecked: Boolean,
    val itemType: PowerMode
) {
    override fun toString(): String = "SwitchItems(title=$title, isChecked=$isChecked, itemType=$itemType)"
}
