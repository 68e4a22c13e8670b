package app.status

// Names this package's callers import that are declared in another package.

typealias CodeAlreadyUsed = com.zalrozo.data.transfer.data.model.ConnectionReceiverDto.CodeAlreadyUsed
typealias CodeExpired = com.zalrozo.data.transfer.data.model.ConnectionReceiverDto.CodeExpired
