package app.recipients

// Names this package's callers import that are declared in another package.

typealias StringBuilderUtils = textutil.StringBuilderUtils
