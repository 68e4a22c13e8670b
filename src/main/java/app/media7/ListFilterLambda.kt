package app.media7

import app.media.analysis.MediaWithAnalyzing
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

class ListFilterLambda(completion: Continuation<Any?>?) :
    SuspendLambda(3, completion),
    Function3<Any?, Any?, Any?, Any?> {

    lateinit var list: List<Any?>
    var hideEmpty: Boolean = false

    override fun invoke(items: Any?, hide: Any?, completion: Any?): Any? {
        val list = items as List<Any?>
        val hideEmpty = hide as Boolean

        // Each invocation builds a fresh instance, so the list and flag never carry over between
        // calls.
        val cont = ListFilterLambda(completion as Continuation<Any?>?)
        cont.list = list
        cont.hideEmpty = hideEmpty
        return cont.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed outcome before any result is built.
        result.getOrThrow()
        // The flag is passed negated: hideEmpty true gives false as the second argument.
        return MediaWithAnalyzing(list, !hideEmpty)
    }
}
