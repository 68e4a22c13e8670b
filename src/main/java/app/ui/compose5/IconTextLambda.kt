/*
 * Holds the arguments for an IconText call and forwards them on each invoke; the value passed
 * through updateChangedFlags is top with bit 0 set, and changedFlags goes in the final argument.
 */
package app.ui.compose5

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose3.TextStyle
import dialogs.CustomDialogData
import widgets.IconTextComposables

class IconTextLambda(val modifier: Modifier, val variant: Int, val count: Long, val tint: TextStyle, val textStyle: Long, val background: Int, val start: Int, val end: Int, val top: Int, val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(o: Composer, o1: Int) {
        val k = changedFlags
        val l = o
        IconTextComposables.IconText(modifier, variant, count, tint, textStyle, background, start, end, l, CustomDialogData.updateChangedFlags(top or 1), k)
    }
}
