/*
 * Composable wrapper that renders the item list by passing its captured display config, items,
 * enabled flag and both click callbacks straight to CapitalizationMapper.itemList.
 */
package app.zenbetia

import androidx.compose.runtime.Composable
import display.DisplayConfig
import mapping.CapitalizationMapper

class ScreenContentLambda(
    private val displayConfig: DisplayConfig,
    private val items: List<Any?>,
    private val enabled: Boolean,
    private val onClick: (Any?) -> Unit,
    private val onLongClick: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke() = CapitalizationMapper.itemList(
        displayConfig,
        items,
        enabled,
        onClick,
        onLongClick,
    )
}
