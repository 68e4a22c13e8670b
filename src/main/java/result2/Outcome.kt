package result2

/**
 * State of a load: IdleState, Success or Error.
 */
sealed class Outcome
