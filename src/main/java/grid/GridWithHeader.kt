/*
 * Pairs one Header with an untyped list of data entries.
 */
package grid

data class GridWithHeader(val header: Header, val data: List<Any?>)
