package addlink

// Names this package's callers import that are declared in another package.

/** The add-link screen's chosen category: an existing one or a draft name. */
typealias AddLinkSelection = CategoryOption

/** The add-link input's validation result: what is wrong with it, null when nothing is. */
typealias ChunkCollector = LinkValidationError

/** The add-link screen's category choice, as the save takes it: an existing category or a draft name. */
typealias AddLinkAction = CategoryOption
