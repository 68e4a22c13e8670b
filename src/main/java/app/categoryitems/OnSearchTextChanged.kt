/*
 * Intent carrying the new search text for the view model to handle.
 */
package app.categoryitems

data class OnSearchTextChanged(val query: String) : CategoryItemsIntent
