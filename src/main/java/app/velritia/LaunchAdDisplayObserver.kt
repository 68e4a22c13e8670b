package app.velritia

import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.SelectionOptionVelriTiaFragment
import kotlinx.coroutines.CoroutineScope
import z8.a_2

class LaunchAdDisplayObserver(private val fragment: SelectionOptionVelriTiaFragment) {
    fun observe(scope: CoroutineScope) {
        // Starts ad-state collection from the scope it is given.
        a_2.C(scope, null, null, { ObserveAdDisplayEvents(fragment).observe() }, 3)
    }
}
