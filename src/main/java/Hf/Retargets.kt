package Hf

// Names this package's callers import that are declared in another package.

typealias FilesDirectoryRepositoryImpl = filesrepo.FilesDirectoryRepository
typealias SessionRepo = session.TransferSessionRepository
