package com.zalrozo.beam.dashboard.activities.resource_missing

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The animation of ResourceMissingActivity's banner slot, moved here unchanged: y8.b_2, y8.w_2 and
 * n8.p_2 are a decompiled animation library's composable, composition loader and spec, which are
 * not in the build. Until they are, the banner slot shows its own fallback, an empty spacer of the
 * same weight; this goes back into bannerSlot once it compiles.
 */
@Composable
internal fun ColumnScope.lostResourcesAnimation() {
            y8.b_2.D(
                y8.w_2.N(n8.p_2()).value,
                Modifier.weight(1f),
                false,
                false,
                0f,
                Int.MAX_VALUE,
                false,
                false,
                false,
                null,
                null
            )
}
