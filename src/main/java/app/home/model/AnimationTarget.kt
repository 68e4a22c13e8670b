package app.home.model

import androidx.compose.ui.graphics.Color

/**
 * A dashboard summary card: what was found (title, value), the action that opens it (subtitle,
 * path = deep link), its icon, the label shown under the value (date) and its background
 * colour (sizeBytes).
 */
interface AnimationTarget {
    val title: String
    val value: String
    val subtitle: String
    val icon: Int
    val path: String
    val date: String
    val sizeBytes: Color
}
