package app.core.contract

// Classes of the app that the callers in this package name differently.
// The destination contract that these destinations implement.
typealias AnimationEndReason = app.contract.Session
// The destination whose Boolean result the type selection and choose network screens receive: the
// custom dialog (the pending tasks screen's recipient names it so in source form, ResultDestination
// in compiled form).
typealias ResultDestination = CustomDialogDestination
// The destination whose Boolean result the receiver's waiting screen receives: the connection
// request dialog that the sender's request opens on the receiver.
typealias SenderResultDestination = ConnectionRequestDialogDestination
// The destination whose Boolean result the sender's connection screen receives: the custom dialog
// (the connection errors with their retry that the sender's view model opens).
typealias ConnectionDialogDestination = CustomDialogDestination
