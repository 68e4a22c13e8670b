package async

/**
 * A value a task produces.
 */
interface ResultValue
