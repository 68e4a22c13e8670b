package app.ui.compose3

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Compose's composableLambdaInstance in the argument order the callers use: wraps [block], the
 * compiled form of a composable lambda, under the group [key]; [tracked] makes it restartable on
 * its own. The result stands for whatever composable function type the caller expects.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableLambda(key: Int, block: Any, tracked: Boolean): T =
    composableLambdaInstance(key, tracked, block) as T
