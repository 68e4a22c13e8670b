package app.result2

/**
 * Result of loading contacts: ProgressResult while loading, then Success or Failure.
 */
sealed class ContactsResult
