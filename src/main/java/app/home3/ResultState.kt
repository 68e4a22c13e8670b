package app.home3

/**
 * The outcome of loading a list: the loaded items (Completed) or nothing to show (EmptyState).
 */
abstract class ResultState
