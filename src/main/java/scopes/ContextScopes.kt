package scopes

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** A scope whose coroutines run in [context]. */
fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
