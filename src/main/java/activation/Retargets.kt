package activation

// Names this package's callers import that are declared in another package.

// The activation code dialog's state: the code's status as the dialog shows it.
typealias ActivationState = app.dialog.ConnectionStatus

// An event of the activation repository (app.activation.ActivationRepository.events).
typealias ConnectionEvent = app.activation.request.ActionMarker
