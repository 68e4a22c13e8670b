/*
 * Content lambda for an animated switch on a Boolean target: true shows the item's summary, and
 * false shows its options using the stored expanded flag and change callback.
 */
package app.ui.screens3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.ui.layout.k1_2
import va.ContactItem
import y8.CapitalizationMapper

class AnimatedContentBody(
    private val state: ContactItem,
    private val expanded: Boolean,
    private val onChange: (Boolean) -> Unit,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(targetState: Boolean) {
        if (targetState) {
            CapitalizationMapper.ItemSummary(state)
        } else {
            CapitalizationMapper.ItemOptions(k1_2.a, state, expanded, onChange)
        }
    }
}
