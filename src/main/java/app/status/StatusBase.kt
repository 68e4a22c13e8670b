package app.status

/**
 * Base of the status values.
 */
abstract class StatusBase
