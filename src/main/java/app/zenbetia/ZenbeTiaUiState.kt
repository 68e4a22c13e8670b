/*
 * Immutable screen state made of a history file list and a loading flag, compared by value.
 */
package app.zenbetia

data class ZenbeTiaUiState(
    val historyFiles: List<Any>,
    val loading: Boolean
)
