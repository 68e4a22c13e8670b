/*
 * Starts both event observers each time the fragment reaches STARTED; repeatOnLifecycle cancels
 * that scope, and the collections, once it drops below.
 */
package app.velritia

import androidx.lifecycle.Lifecycle
import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.SelectionOptionVelriTiaFragment
import androidx.lifecycle.repeatOnLifecycle

class StartedLifecycleObserver(private val fragment: SelectionOptionVelriTiaFragment) {
    suspend fun observe() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StartEventObservers(fragment).observe(this)
        }
    }
}
