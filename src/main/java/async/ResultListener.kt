package async

/**
 * Receives the value or the failure of a task.
 */
interface ResultListener {
    fun onResult(result: Any?)
}
