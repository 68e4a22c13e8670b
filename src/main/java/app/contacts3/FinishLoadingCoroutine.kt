/*
 * Runs a delete task for the given contacts on the remote source's DAO database, then sets loading
 * to true and queues a backup when the feature-usage value is true.
 */
package app.contacts3

import contacts.ContactSaver
import app.contacts4.ContactDaoImpl
import app.contacts4.ContactDeleteTask
import app.utils.FlowUtils
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel

class FinishLoadingCoroutine(
    private val viewModel: ContactsFetcherViewModel,
    private val contacts: List<Any?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val library = viewModel.appContactsLibrary
        val remote = library.lazyRemoteSource.value as ContactSaver
        val dao = remote.contactDao as ContactDaoImpl
        FlowUtils.withDispatcher(
            dao.database,
            ContactDeleteTask(dao, contacts, 1)
        )
        val loadingState = viewModel.loadingState
        // The compare-and-set loop retries until it stores true, even if another writer changes
        // the value between the read and the write.
        while (true) {
            val current = loadingState.value
            if (loadingState.compareAndSet(current, true)) break
        }
        // The cast throws if the lazy value is not a Boolean.
        val hasAccess = viewModel.lazyFeatureUsageChecker.value as Boolean
        if (hasAccess) {
            library.enqueueBackup(false)
        }
    }
}
