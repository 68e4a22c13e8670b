package state

// Names this package's callers import that are declared in another package.

typealias Failure = result2.Error

typealias LoadState = adstate.LoadState

/** The cleanup list that picked the contacts (SelectionDataSharedViewModel.source). */
typealias ScreenSource = id.ScreenType
