package app.subscription

// Names this package's callers import that are declared in another package.

typealias SubscriptionViewState = ViewState
typealias SubscriptionUiState = ViewState
