package app.contacts2

import android.content.Context
import android.provider.ContactsContract
import app.contacts6.ContactsRepository
import contacts2.ContactsModule

/** Counts the contacts on the device, as the backup menu shows them. */
class ContactCounter(private val contactsModule: ContactsModule) {
    /** How many contacts the contacts provider holds; 0 when it cannot be read. */
    operator fun invoke(): Int =
        ContactsRepository(contactsModule.lazyContextSource.value as Context)
            .queryCount(ContactsContract.Contacts.CONTENT_URI) ?: 0
}
