package app.transfer3

/**
 * Base of the results and events that the receiving side's transfer service reports.
 */
abstract class ServiceResult
