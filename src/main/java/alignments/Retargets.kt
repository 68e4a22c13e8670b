package alignments

// Names this package's callers import that are declared in another package.

typealias Alignments = alignment.Alignments
