package settings.items

/**
 * Describes one suggestion: description text, optional start and end icons, and a ChargeMode as
 * its type.
 */
data class SuggestionItem(
    val description: String,
    val iconStart: Int?,
    val iconEnd: Int?,
    val itemType: ChargeMode
) {
    override fun toString(): String =
        "Suggestion(description=$description, iconStart=$iconStart, iconEnd=$iconEnd, itemType=$itemType)"
}
