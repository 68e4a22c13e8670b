/*
 * Holds two untyped lists side by side, one per sort order.
 */
package media.model

data class SortByDateAndSizeModel(
    val sortByDateList: List<*>,
    val sortBySizeList: List<*>
)
