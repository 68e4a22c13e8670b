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
     * Returns a copy with only value replaced; the receiver is unchanged.
     */
    fun withValue(value: String): NetworkInformationData {
        return copy(value = value)
    }

}
