/*
 * Feeds the view model's contacts result, count and ready flag into MainFlowCollector as kinds 0,
 * 1 and 2 while the fragment is resumed.
 */
package app.mainfragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalrozo.beam.contactscleaner.ui.main.MainFragment
import kotlinx.coroutines.launch

suspend fun MainFragment.launchWhenResumed() {
    // All three collectors are cancelled when the fragment leaves RESUMED and relaunched when it
    // returns.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        launch {
            contactsViewModel.contactsResult.collect(MainFlowCollector(this@launchWhenResumed, 0))
        }
        launch {
            contactsViewModel.contactsCount.collect(MainFlowCollector(this@launchWhenResumed, 1))
        }
        launch {
            contactsViewModel.isReady.collect(MainFlowCollector(this@launchWhenResumed, 2))
        }
    }
}
