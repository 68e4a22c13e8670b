package com.zalrozo.beam.contactscleaner.ui.remove_duplicates.contacts

import com.brabedor.module.contactcleanupcore.models.Contact

// What the full duplicates list's screen names beside its view model.

/** Whether a contact of a picked group is to go (the contact's selected flag). */
val Contact.isSelected get() = selected

/** A count as the screen shows it, with at least two digits ("05"). */
fun prependLeadingZeros(count: String) = count.padStart(2, '0')

/** The contacts dialog's result (under "contacts_dialog_request_key"): the action tapped. */
object ContactsDialog {
    const val CONTACTS_DIALOG_ACTION_KEY = "contacts_dialog_action"
    const val ACTION_YES = 1
}
