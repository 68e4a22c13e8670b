package app.history

/**
 * The share history screen's UI state (HistoryViewModel's, named OptionalModuleUtils there, as
 * another class in app.feature is): the history itself is the view model's history state.
 */
class HistoryUiState
