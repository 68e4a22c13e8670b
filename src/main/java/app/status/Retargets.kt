package app.status

// Names this package's callers import that are declared in another package.


// The activation code's statuses under the names app.activation.EventForwarder reads them by.
typealias ConnectingStatus = CodeAlreadyUsed
typealias StoppedStatus = CodeExpired
