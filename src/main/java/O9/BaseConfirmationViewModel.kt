package O9

/**
 * A selection confirmation screen's view model: its state is the one [getState] gives, and its UI
 * events (back, loading, navigation) replay the last [replay]. The ad arguments are not given by
 * the desktop backup (null).
 */
abstract class BaseConfirmationViewModel(replay: Int, val adRepository: Any?, val adModule: Any?) : Jc.BaseViewModel(replay)
