package app.content

// Names this package's callers import that are declared in another package.

typealias DataContent = com.zalrozo.migration.model.DataContent
