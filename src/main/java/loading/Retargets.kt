package loading

// Names this package's callers import that are declared in another package.

/** A screen state with a loading indicator: the receiver connection screen's (LoadingStateUpdate's). */
typealias LoadingState = app.pairing.ReceiverConnectionUiState
