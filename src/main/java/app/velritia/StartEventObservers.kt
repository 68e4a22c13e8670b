/*
 * Passes CoroutineLaunch.C two blocks: one collects navigation events, the other hands its own
 * scope to LaunchAdDisplayObserver for ad states.
 */
package app.velritia

import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.SelectionOptionVelriTiaFragment
import kotlinx.coroutines.CoroutineScope
import z8.CoroutineLaunch

class StartEventObservers(private val fragment: SelectionOptionVelriTiaFragment) {
    fun observe(scope: CoroutineScope) {
        CoroutineLaunch.C(scope, null, null, { ObserveNavigationEvents(fragment).observe() }, 3)
        // Here this is the block's receiver scope, not the outer scope.
        CoroutineLaunch.C(scope, null, null, { LaunchAdDisplayObserver(fragment).observe(this) }, 3)
    }
}
