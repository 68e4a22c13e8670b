/*
 * Calls SelectionIndicator with the stored enabled, visible and state values and the given
 * composer, with the lowest bit of the stored flags set, so 4 becomes 5.
 */
package app.mapping

import androidx.compose.runtime.Composer
import xu.ChangedFlags

class ContentFlagLambda(
    val enabled: Boolean,
    val visible: Boolean,
    val state: AlbumSyncer,
    val flags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        val updated = ChangedFlags.Y(flags or 1)
        SelectionIndicator(enabled, visible, state, composer, updated)
    }
}
