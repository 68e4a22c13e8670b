package result2

/**
 * Outcome case before anything has loaded.
 */
object IdleState : Outcome()
