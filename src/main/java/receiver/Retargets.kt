package receiver

// Names this package's callers import that are declared in another package.

typealias DataReceiverRepo = app.transfer3.DataReceiverRepo
typealias ReceiverDialogProvider = app.transfer.receiver.ActionMarker
typealias DefaultDialogFactory = app.receiver.DialogFactory
