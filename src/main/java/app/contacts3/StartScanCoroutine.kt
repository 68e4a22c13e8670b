/*
 * Launches the contact scan coroutine in a scope the caller supplies, and each call to startIn
 * launches another scan.
 */
package app.contacts3

import app.coroutines.CoroutineLauncher
import app.share.ui.LaunchScope
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel

class StartScanCoroutine(private val viewModel: ContactsFetcherViewModel) {
    fun startIn(scope: LaunchScope) {
        CoroutineLauncher.launch(scope, ScanContactsCoroutine(viewModel))
    }
}
