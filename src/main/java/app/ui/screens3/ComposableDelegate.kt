/*
 * Renders one item according to kind: kinds 0 and 1 both draw the card, 2 and 3 both draw the row,
 * and any other kind draws the summary.
 */
package app.ui.screens3

import androidx.compose.runtime.Composable
import va.ContactItem
import y8.CapitalizationMapper

class ComposableDelegate(
    private val state: ContactItem,
    private val flags: Int,
    private val kind: Int
) {
    @Composable
    fun renderContent() {
        when (kind) {
            0 -> CapitalizationMapper.ItemCard(state)
            1 -> CapitalizationMapper.ItemCard(state)
            2 -> CapitalizationMapper.ItemRow(state)
            3 -> CapitalizationMapper.ItemRow(state)
            else -> CapitalizationMapper.ItemSummary(state)
        }
    }
}
