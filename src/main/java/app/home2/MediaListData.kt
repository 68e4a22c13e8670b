/*
 * Wraps a list of items as a ComposeDestination whose toString prints Data(data=...).
 */
package app.home2

data class MediaListData(val data: List<Any>) : ComposeDestination {
    override fun toString(): String = "Data(data=$data)"
}
