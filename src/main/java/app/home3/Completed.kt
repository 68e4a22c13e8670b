/*
 * Result state carrying the loaded items as an untyped list.
 */
package app.home3

data class Completed(val data: List<*>) : ResultState()
