package com.zalrozo.beam.contactscleaner.ui.contacts

// Names this package's callers use that are declared in another package.

typealias ContactModel = com.brabedor.module.contactcleanupcore.models.Contact
