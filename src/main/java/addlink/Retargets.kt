package addlink

// Names this package's callers import that are declared in another package.

/** The add-link screen's chosen category: an existing one or a draft name. */
typealias AddLinkSelection = CategoryOption

/** The add-link input's validation result: what is wrong with it, null when nothing is. */
typealias ChunkCollector = LinkValidationError
