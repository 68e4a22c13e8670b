package inputcontent

// Names this package's callers import that are declared in another package.

typealias InputContentInfoImpl = app.inputcontent.InputContentInfoImpl
