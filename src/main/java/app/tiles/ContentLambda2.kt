/*
 * Replays a call to TabComposables.Tab with every argument captured at construction, taking only
 * the Composer from the caller.
 */
package app.tiles

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.helpers.ChangedFlags
import app.tabs.TabComposables

/**
 * Each property is passed to Tab by position in declaration order, with the composer placed after
 * onClick.
 */
class ContentLambda2(
    val modifier: Modifier?,
    val state: LazyListState?,
    val tabState: PaddingValues?,
    val enabled: Boolean,
    val selected: Boolean,
    val colors: FlingBehavior?,
    val enabledTabs: Boolean,
    val index: Int,
    val shape: Alignment.Horizontal?,
    val interaction: Arrangement.Vertical?,
    val border: Alignment.Vertical?,
    val indicator: Arrangement.Horizontal?,
    val onClick: Function1<*, *>,
    val flags: Int,
    val count: Int,
    val changedBits: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming Int is ignored. flags is ORed with 1 before ChangedFlags.update, count goes
     * through ChangedFlags.update as is, and changedBits is passed unchanged, so every replay uses
     * the same flag values.
     */
    override fun invoke(p1: Composer, p2: Int) {
        TabComposables.Tab(
            modifier,
            state,
            tabState,
            enabled,
            selected,
            colors,
            enabledTabs,
            index,
            shape,
            interaction,
            border,
            indicator,
            onClick,
            p1,
            ChangedFlags.update(flags or 0x01),
            ChangedFlags.update(count),
            changedBits,
        )
    }
}
