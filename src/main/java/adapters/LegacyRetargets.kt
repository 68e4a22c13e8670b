package adapters

// Names the older version's screens import from this package that are declared in another package.

typealias SessionManager = com.zenvira.smartio.util.SessionManager
typealias DocumentTypeAdapter = l2.ContactListAdapter
typealias FilesAdapter = l2.ContactListAdapter
