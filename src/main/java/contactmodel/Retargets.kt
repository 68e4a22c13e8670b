package contactmodel

// Names this package's callers import that are declared in another package.

typealias Contact = com.brabedor.module.contactcleanupcore.models.Contact
