/*
 * Two composables that hand a home data item, its selected flag and click callback to
 * ScreenComposables, one as a divider and one as a tile.
 */
package app.home2

import androidx.compose.runtime.Composable
import app.ui.shared.ScreenComposables

@Composable
fun HomeItemLambda(it: HomeScreenDataItem, selected: Boolean, onClick: () -> Unit) {
  ScreenComposables.SectionDivider(it,selected,onClick)
}

@Composable
fun HomeItemLambdaAlt(it: HomeScreenDataItem, selected: Boolean, onClick: () -> Unit) {
  ScreenComposables.SectionTile(it,selected,onClick)
}
