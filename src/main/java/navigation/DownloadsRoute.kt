package navigation

/** The downloads cleanup screen's route, which takes no arguments. */
object DownloadsRoute
