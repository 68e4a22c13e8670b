/*
 * Supplies many orderings from one Comparator class, chosen by the mode given at construction, for
 * items that compare cast to a different type in each branch. They cover sizes by area, file
 * records by directory, items by order field, entries by a float layer with a tiebreak, pairs by
 * span, byte arrays by length then content, graph nodes by id, and files by modification time,
 * name prefix, or name in reverse. Passing items of the wrong type for the mode fails with a
 * ClassCastException.
 */
package app.taskqueue

import android.util.Size
import androidx.compose.ui.node.a_2
import app.core.FileInfo
import app.core.FileInfoOrder
import app.filestore.FileNaming
import app.graph.GraphElement
import app.graph.NavGraph
import app.ordering.OrderedItem
import java.io.File
import java.nio.charset.Charset
import java.util.Comparator
import kotlin.Pair

class SortComparator(@JvmField val mode: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        when (mode) {
            0 -> {
                val x = a as Size
                val y = b as Size
                // The areas are computed in Long, so large sizes such as 50000 by 50000 do not
                // overflow Int, and signum reduces the difference to -1, 0 or 1.
                return java.lang.Long.signum(
                    x.width.toLong() * x.height
                        - y.width.toLong() * y.height)
            }
            1 -> {
                val x = a as FileInfo
                val y = b as FileInfo
                val order: SortComparator = FileInfoOrder.COMPARATOR
                return x.directory.compareTo(y.directory)
            }
            2 -> {
                val x = a as OrderedItem
                val y = b as OrderedItem
                return x.order.compareTo(y.order)
            }
            3 -> {
                val x = a as a_2
                val y = b as a_2
                val companion = a_2.K
                val xLayer: Float = x.B.o.A
                val yLayer: Float = y.B.o.A
                // Equal layer values fall back to comparing r().
                return if (xLayer == yLayer) {
                    x.r().compareTo(y.r())
                } else {
                    xLayer.compareTo(yLayer)
                }
            }
            4 -> {
                val x = a as Pair<*, *>
                val y = b as Pair<*, *>
                val s1: Int = (x.second as Number).toInt() - (x.first as Number).toInt()
                val s2: Int = (y.second as Number).toInt() - (y.first as Number).toInt()
                // The span is second minus first, so (2,5) with span 3 sorts before (1,10) with
                // span 9. The result is a plain Int subtraction.
                return s1 - s2
            }
            5 -> {
                val x = a as ByteArray
                val y = b as ByteArray
                // A shorter array always sorts first. Arrays of equal length compare byte by byte
                // as signed values, so 0x80 (-128) sorts before 0x01.
                if (x.size != y.size) return x.size - y.size
                for (i in 0 until x.size) {
                    val b1: Byte = x[i]
                    val b2: Byte = y[i]
                    if (b1 != b2) return b1 - b2
                }
                return 0
            }
            6 -> {
                val x = a as File
                val y = b as File
                // The arguments are swapped, so the most recently modified file sorts first.
                return ((java.lang.Long.compare(y.lastModified(), x.lastModified())))
            }
            7 -> {
                val x = a as GraphElement
                val y = b as GraphElement
                // Both elements must actually be NavGraph instances, since each is cast before its
                // id is read.
                return (x as NavGraph).id.compareTo((y as NavGraph).id)
            }
            8 -> {
                val x = a as File
                val y = b as File
                val charset: Charset = FileNaming.CHARSET
                // Only the first PREFIX_LENGTH characters count, so files sharing a prefix compare
                // equal. A shorter name makes substring throw.
                return x.name.substring(0, FileNaming.PREFIX_LENGTH)
                    .compareTo(y.name.substring(0, FileNaming.PREFIX_LENGTH))
            }
            else -> {
                val x = a as File
                val y = b as File
                val charset: Charset = FileNaming.CHARSET
                // Reverses natural name order, so "b" sorts before "a".
                return y.name.compareTo(x.name)
            }
        }
    }
}
