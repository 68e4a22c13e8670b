/*
 * Screen state: the active sort order, which may be null, and whether loading is still in
 * progress.
 */
package app.datausage

data class DataUsageState(
	val selectedSort: SortOrder?,
	val loading: Boolean
)
