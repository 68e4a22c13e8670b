package app.sender

// Names this package's callers import that are declared in another package.

typealias SenderEvent = app.transfer6.SenderEvent
