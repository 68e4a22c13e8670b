/*
 * Measure policy for the circular layout. It measures every child with the incoming constraints,
 * sizes itself to the maximum width and height, and passes the placeables and angles to
 * CircleLayoutBlock.
 */
package app.ads2

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import layout.ParentData
import layout.TileResult
/** 圆形布局测量策略——将子项 Placeable 按环形角度分布 */
class CircleLayoutMeasurePolicy(
    private val endAngle: Float,
    private val startAngle: Float
) : MeasurePolicy {

    override fun measure(
        scope: MeasureScope,
        children: List<ParentData>,
        constraints: Constraints
    ): TileResult {
        // Each child gets the full constraints. List order sets the angular order: the first child
        // goes at startAngle.
        val placed = children.map { it.measure(constraints) }
        // CircleLayoutBlock takes its center and radius from these same max constraints, so the
        // layout size and the circle stay in step.
        return scope.layout(width = Constraints.maxWidth(constraints), height = Constraints.maxHeight(constraints),
            block = CircleLayoutBlock(constraints, endAngle, startAngle, placed))
    }
}
