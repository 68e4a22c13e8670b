/*
 * Runs a delete task for the given contacts on the remote source's DAO database, then sets
 * busyState to true; unlike the loading variant, it queues no backup.
 */
package app.contacts3

import contacts.ContactSaver
import app.contacts4.ContactDaoImpl
import app.contacts4.ContactDeleteTask
import app.utils.FlowUtils
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel

class FinishScanCoroutine(
    private val viewModel: ContactsFetcherViewModel,
    private val contacts: List<Any?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val remote = viewModel.appContactsLibrary.lazyRemoteSource.value as ContactSaver
        val dao = remote.contactDao as ContactDaoImpl
        // The busy flag below is set only after this call returns.
        FlowUtils.withDispatcher(
            dao.database,
            ContactDeleteTask(dao, contacts, 1)
        )
        val state = viewModel.busyState
        // Retries the compare-and-set until it wins, so busyState ends up true whatever its
        // earlier value was.
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, true)) break
        }
    }
}
