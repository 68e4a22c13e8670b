/*
 * An Outcome variant carrying any nullable item, with data-class equality.
 */
package result2

data class Success(val item: Any?) : Outcome()
