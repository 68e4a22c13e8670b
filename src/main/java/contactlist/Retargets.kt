package contactlist

// Names this package's callers use that are declared under another name.

typealias ActionContactListToProcessingFragment = ActionContactListFragmentToProcessingFragment
