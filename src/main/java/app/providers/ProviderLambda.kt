package app.providers

import android.content.Context
import app.cleanup.ContactCleanupRepository
import app.contacts2.ContactDeleter
import app.contacts6.ContactsRepository
import contacts.AppContactsManager
import contacts2.ContactsModule
import dispatchers.DispatcherProvider

/**
 * Builds one of the contacts module's lazily created services, picked by [id]: 26 the device
 * contacts manager over the context and the contacts repository, 27 the local contacts repository
 * over the module's DAOs, its contacts manager and the dispatcher.
 */
class ProviderLambda(
    private val id: Int,
    private val first: Any,
    private val second: Any,
) : () -> Any {
    override fun invoke(): Any = when (id) {
        26 -> ContactDeleter(first as Context, second as ContactsRepository)
        27 -> {
            val module = first as ContactsModule
            ContactCleanupRepository(
                module.contactDao,
                module.rawContactDao,
                module.lazyContactSource.value as AppContactsManager,
                second as DispatcherProvider,
            )
        }
        else -> throw AssertionError(id)
    }
}
