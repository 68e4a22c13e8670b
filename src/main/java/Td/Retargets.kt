package Td

// Names this package's callers import that are declared in another package.

typealias MediaType = app.account.ContentType
