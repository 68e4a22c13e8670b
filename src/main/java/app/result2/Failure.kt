package app.result2

/**
 * Operation failed.
 */
data class Failure(val errorMessage: String) : ContactsResult()
