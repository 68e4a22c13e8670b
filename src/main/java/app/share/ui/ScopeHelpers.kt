package app.share.ui

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Coroutine scopes of the app's background work. */
object ScopeHelpers {
    /** A scope of its own over [context] (its dispatcher and job). */
    fun newScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Runs [block] in a child scope of the caller and returns its result once all its work is done. */
    suspend fun <T> runScoped(block: suspend (CoroutineScope) -> T): T = coroutineScope { block(this) }
}
