package recovery

/**
 * The recovery helper bound once in the singleton component (ServiceFactory id 33). Nothing in the
 * app calls a member of it, so it holds none.
 */
class RecoveryHelper
