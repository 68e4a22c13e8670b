package com.zalrozo.beam.contactscleaner.ui.merge_contacts.contacts

import com.brabedor.module.contactcleanupcore.models.Contact

/** Whether a contact of a group is to be merged (the contact's selected flag). */
val Contact.isSelected get() = selected
