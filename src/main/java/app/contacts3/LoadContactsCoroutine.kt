/*
 * Resets the response state to zero progress, then runs an AnimationScope task built from the
 * local source's DAO on that DAO's database.
 */
package app.contacts3

import app.animation.AnimationScope
import app.contacts4.ContactDaoImpl
import app.result2.ProgressResult
import app.utils.FlowUtils
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import contacts.cleanup.ContactCleanupRepository

class LoadContactsCoroutine(private val viewModel: ContactsFetcherViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        // Set first so that observers see a progress state as soon as the load begins.
        viewModel.contactsResponseState.value = ProgressResult(0f)
        val repo = viewModel.appContactsLibrary.lazyLocalSource.value as ContactCleanupRepository
        val dao = repo.contactDao as ContactDaoImpl
        FlowUtils.withDispatcher(dao.database, AnimationScope(dao, 4))
    }
}
