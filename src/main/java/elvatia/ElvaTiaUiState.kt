package elvatia

import u1.w_2

/**
 * Single-field state wrapping the collection of manual cleanup items.
 */
data class ElvaTiaUiState(
    val cleanupItems: w_2<Any>,
)
