/*
 * Renders one grid cell from a list of untyped items by casting the entry at the given index to
 * the type the caller must have stored there. renderEntry treats entries as app usage records.
 * renderTitledEntry treats them as strings when kind is 0 and as network information data
 * otherwise.
 */
package app.animation2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.threading.ColorResources
import app.ui.helpers.UiHelpers
import com.brabedor.datatransferapp.filesharing.R
import details.DataDetails
import netstats.AppUsageEntry
import network.NetworkInformationData
import screens.ScreenComposables
import spacing.Spacers

class ListItemContent(
    private val kind: Int,
    internal val items: List<Any?>
) {
    @Composable
    fun renderEntry(@Suppress("UNUSED_PARAMETER") item: t0.b_2, index: Int) {
        // The entry at index must be an AppUsageEntry, or the cast throws.
        val appUsageEntry = items[index] as AppUsageEntry
        UiHelpers.showNetworkUsage(appUsageEntry)
    }

    @Composable
    fun renderTitledEntry(@Suppress("UNUSED_PARAMETER") item: LazyGridItemScope, index: Int) {
        // With kind 0 every entry must be a String.
        if (kind == 0) {
            val title = items[index] as String
            // Index 0 is an unnumbered heading, so for example index 2 with title "Photos" renders
            // as "2- " then "Photos" in one row.
            if (index == 0) {
                ScreenComposables.StyledText2(
                    text = title,
                    color = ColorResources.colorOf(R.color.custom_grey)
                )
                Spacers.MediumVerticalSpacer()
            } else {
                // Entries after the first are prefixed with their index
                Row {
                    ScreenComposables.StyledText2(
                        text = "$index- ",
                        color = ColorResources.colorOf(R.color.grey)
                    )
                    ScreenComposables.StyledText2(
                        text = title,
                        color = ColorResources.colorOf(R.color.custom_grey)
                    )
                }
            }
        } else {
            // Any non-zero kind needs NetworkInformationData at every index.
            DataDetails.Content(data = items[index] as NetworkInformationData)
        }
    }
}
