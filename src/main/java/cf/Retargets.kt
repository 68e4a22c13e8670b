package cf

// Names this package's callers import that are declared in another package.

typealias FilesDirectoryRepository = filesrepo.FilesDirectoryRepository
