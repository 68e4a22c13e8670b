package app.cleanup

import com.brabedor.module.contactcleanupcore.models.Contact

// What the merge groups by number or by email compare a contact by.

/** The contact's phone numbers (their values). */
val Contact.numbersSet: Set<String> get() = phoneNumbers.mapNotNull { it.value }.toSet()

/** The contact's email addresses (their values). */
val Contact.emailsSet: Set<String> get() = emails.map { it.value }.toSet()
