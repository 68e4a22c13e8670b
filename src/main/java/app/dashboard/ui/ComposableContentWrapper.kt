/*
 * Chooses which composable to draw from kind: 0 shows the selection toolbar, 1 shows
 * GalriVexOptions, and any other value shows the CapitalizationMapper content. Each one gets the
 * same modifier, enabled flag and onSelect callback.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.galrivex.GalriVexOptions
import app.ui.compose2.ScreenComposables
import app.ui.selection.CapitalizationMapper

class ComposableContentWrapper(
    private val kind: Int,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onSelect: (Any?) -> Unit,
) {
    @Composable
    fun render() {
        when (kind) {
            0 -> {
                ScreenComposables.showSelectionToolbar(modifier, enabled, onSelect)
            }

            1 -> {
                GalriVexOptions(modifier, enabled, onSelect)
            }

            else -> {
                CapitalizationMapper.Content(modifier, enabled, onSelect)
            }
        }
    }
}
