package files

// Names this package's callers import that are declared in another package.

typealias FileItem = app.home.model.FileItem

typealias FileUtil = fileutil.FileUtil

typealias ConflictPolicy = copying.ConflictPolicy

typealias FileProviderHelper = app.importer.MimeTypeResolver
