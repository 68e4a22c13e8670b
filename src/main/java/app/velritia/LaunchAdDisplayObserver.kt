/*
 * Passes CoroutineLaunch.C the scope and a block that collects ad states through
 * ObserveAdDisplayEvents, suspending while it collects.
 */
package app.velritia

import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.SelectionOptionVelriTiaFragment
import kotlinx.coroutines.CoroutineScope
import z8.CoroutineLaunch

class LaunchAdDisplayObserver(private val fragment: SelectionOptionVelriTiaFragment) {
    fun observe(scope: CoroutineScope) {
        CoroutineLaunch.C(scope, null, null, { ObserveAdDisplayEvents(fragment).observe() }, 3)
    }
}
