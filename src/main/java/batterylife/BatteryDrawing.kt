package batterylife

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * An upright battery: a [capWidth] by [capHeight] cap on top, an outlined body of [color] below
 * it, and the body filled from the bottom with [chargeColor] to [level] percent, [chargePadding]
 * inside the outline.
 */
fun DrawScope.drawBattery(
    level: Float,
    chargePadding: Dp,
    capWidth: Dp,
    chargeColor: Color,
    color: Color,
    borderWidth: Dp,
    cornerRadius: Dp,
    capHeight: Dp,
) {
    val capW = capWidth.toPx()
    val capH = capHeight.toPx()
    val border = borderWidth.toPx()
    val radius = CornerRadius(cornerRadius.toPx())
    drawRect(color, Offset((size.width - capW) / 2, 0f), Size(capW, capH))
    val bodyTop = capH + border / 2
    val bodySize = Size(size.width - border, size.height - bodyTop - border / 2)
    drawRoundRect(color, Offset(border / 2, bodyTop), bodySize, radius, Stroke(border))
    val inset = border + chargePadding.toPx()
    val fullHeight = size.height - capH - 2 * inset
    val chargeHeight = fullHeight * level.coerceIn(0f, 100f) / 100f
    drawRoundRect(
        chargeColor,
        Offset(inset, size.height - inset - chargeHeight),
        Size(size.width - 2 * inset, chargeHeight),
        radius,
    )
}
