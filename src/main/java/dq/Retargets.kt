package dq

// Names this package's callers import that are declared in another package.

typealias Contact = com.brabedor.module.contactcleanupcore.models.Contact

typealias ContactItem = com.brabedor.module.contactcleanupcore.models.Contact
