package progress

/**
 * The progress helper bound once in the singleton component (ServiceFactory id 35). Nothing in the
 * app calls a member of it, so it holds none.
 */
class ProgressHelper
