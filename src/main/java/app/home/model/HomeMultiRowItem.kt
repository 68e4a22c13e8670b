/*
 * Immutable home tile data (text, background color, drawable id, deeplink and event string) typed
 * as ActionMarker.
 */
package app.home.model

import androidx.compose.ui.graphics.Color

data class HomeMultiRowItem(val title: String, val subTitle: String, val bgColor: Color, val deeplink: String, val event: String, val icon: Int) : ActionMarker {
    // Hash and text list the icon right after bgColor, not in constructor order
    override fun hashCode(): Int {
        // Each field folds in as result*31+next, so reordering these lines changes hash values but
        // not the generated equality.
        var result = title.hashCode()
        result = result * 31 + subTitle.hashCode()
        result = result * 31 + bgColor.hashCode()
        result = result * 31 + icon
        result = result * 31 + deeplink.hashCode()
        result = result * 31 + event.hashCode()
        return result
    }

    override fun toString(): String =
        "HomeMultiRowItem(title=$title, subTitle=$subTitle, bgColor=$bgColor, icon=$icon, deeplink=$deeplink, event=$event)"
}
