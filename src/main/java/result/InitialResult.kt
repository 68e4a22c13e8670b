package result

/**
 * Emitted before the configuration request runs.
 */
object InitialResult : NetworkResult()
