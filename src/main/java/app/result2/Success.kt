package app.result2

/**
 * Operation succeeded.
 *
 * @param value If available, the result of the operation.
 */
data class Success(val value: List<Any?>?) : ContactsResult()
