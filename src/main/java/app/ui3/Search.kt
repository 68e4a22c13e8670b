/*
 * Bundles a search field's query, state, style and callbacks; the search action may be null.
 */
package app.ui3

data class Search(
    val query: String,
    val state: SearchState,
    val style: SearchStyle,
    val keyboardOnSearchActions: (() -> Unit)?,
    val onValueChange: (String) -> Unit,
)
