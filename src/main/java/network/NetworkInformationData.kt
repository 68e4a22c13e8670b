package network

import androidx.compose.ui.graphics.Color

data class NetworkInformationData(
    val title: String,//title of data
    val value: String,//value of data
    val icon: Int,
    val iconBgColor: Color,
    val alphaValueForIconBg: Float
) {

    /**
     * The names NetworkInformationVM passes: description is the shown value, iconRes the icon, color
     * the icon background and percent that background's alpha.
     */
    constructor(
        title: String,
        description: String,
        iconRes: Int,
        color: Color,
        percent: Float,
        @Suppress("UNUSED_PARAMETER") byVmNames: Unit = Unit
    ) : this(title, description, iconRes, color, percent)

    /**
     * Returns a copy with only value replaced; the receiver is unchanged.
     */
    fun withValue(value: String): NetworkInformationData {
        return copy(value = value)
    }

}
