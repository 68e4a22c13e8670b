package contentstate

// Names this package's callers import that are declared in another package.

typealias LoadingContent = result2.IdleState
typealias LoadedContent = result2.Success
