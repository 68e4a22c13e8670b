package Jc

/** A storage cleaner dialog's view model base, with no ads: a state changed by reducers ([update]). */
abstract class BaseStateViewModel<S>(replay: Int) : O9.MviViewModel<S>(kotlinx.coroutines.flow.emptyFlow<Unit>()) {
    fun update(reduce: (S) -> S) = setState(reduce)
}
