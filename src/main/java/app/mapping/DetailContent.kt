/*
 * Stores the arguments for ShowDetails and makes that call when invoked, passing the given
 * composer and the stored changed flags with the lowest bit set, so flags 2 become 3.
 */
package app.mapping

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import d3.s_2
import widgets.ShowDetails
import xu.ChangedFlags

class DetailContent(
    val modifier: Modifier,
    val title: String?,
    val color: Long,
    val details: s_2,
    val size: Long,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        ShowDetails(
            modifier,
            title,
            color,
            details,
            size,
            p1,
            ChangedFlags.Y(changedFlags or 1),
            defaultFlags
        )
    }
}
