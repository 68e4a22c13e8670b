package app.share

typealias ApplicationDirectoryProvider = repositories.DirectoryRepository
