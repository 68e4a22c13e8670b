package provider

// Names this package's callers import that are declared in another package.

typealias FileProviderHelper = app.importer.MimeTypeResolver
