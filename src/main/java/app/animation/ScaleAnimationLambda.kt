/*
 * Measure block that measures the child with the incoming constraints, then passes a width, a
 * height and a ScaleDrawScope for the placeable to a_2.m. Outside lookahead, the measured size is
 * always used.
 */
package app.animation

import androidx.compose.ui.layout.MeasureScope
import kotlin.reflect.jvm.internal.impl.types.a_2
import measure.ParentData
import sizes.StateFlowFactory
import transition.StateTransition
import units.Size
import units.SizeValue
import kotlin.jvm.internal.Lambda

class ScaleAnimationLambda(
    val onSizeCalculated: (Any?) -> Any?,
    val transition: StateTransition
) : Lambda<Any?>(3), Function3<MeasureScope, ParentData, Size, Any?> {

    override fun invoke(layoutScope: MeasureScope, measurable: ParentData, constraints: Size): Any? {
        val placeable = measurable.measure(constraints.value)
        // While looking ahead, a rejected target state reports a zero size.
        val packedSize = if (layoutScope.isLookingAhead()) {
            // The callback's result is cast to Boolean, so it must return one for the target
            // state.
            if (!(onSizeCalculated.invoke(transition.targetState()) as Boolean)) {
                0L
            } else {
                StateFlowFactory.pack(placeable.width, placeable.height)
            }
        } else {
            StateFlowFactory.pack(placeable.width, placeable.height)
        }
        // Width comes from the upper 32 bits of the packed Long, so 0L gives width 0.
        val width = (packedSize shr 32).toInt()
        val height = SizeValue.height(packedSize)
        return a_2.m(layoutScope, width, height, ScaleDrawScope(1, placeable))
    }
}
