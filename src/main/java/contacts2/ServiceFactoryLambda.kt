/*
 * Indexes 0 and 1 build a cleanup repository and a saver from the module's DAOs and its contact
 * source. Any other index builds a merger from the module's lazyRemoteSource and lazyLocalSource,
 * so reading it first runs indexes 1 and 0.
 */
package contacts2

import app.contactsource.AppContactsManager
import contacts.ContactSaver
import contacts.cleanup.ContactCleanupContract
import contacts.cleanup.ContactCleanupRepository
import calsazo.ContactMerger

// Builds the lazily created contact services of ContactsModule, selected by index.
class ServiceFactoryLambda(
    private val owner: ContactsModule,
    private val index: Int,
) : () -> Any {
    /**
     * Each call builds a new object; any sharing comes only from the Lazy wrapping this function.
     */
    override fun invoke(): Any = when (index) {
        0 -> {
            val dao = owner.contactDao
            val source = owner.lazyContactSource.value as AppContactsManager
            ContactCleanupRepository(dao, owner.rawContactDao, source)
        }
        1 -> {
            val dao = owner.contactDao
            val source = owner.lazyContactSource.value as AppContactsManager
            ContactSaver(dao, owner.rawContactDao, source)
        }
        else -> {
            val remote = owner.lazyRemoteSource.value as ContactSaver
            val local = owner.lazyLocalSource.value as ContactCleanupRepository
            ContactMerger(remote, local)
        }
    }
}
