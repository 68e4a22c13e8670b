/*
 * Lays out a top app bar from three tagged children. It measures the navigation icon and the
 * action icons first, limits the title width to what they leave, then measures the title and reads
 * its last baseline. The layout height comes from appBarWidth. A TopAppBarPlacement receives every
 * placeable, both arrangements, maxActionCount and the baseline so it can place them. Intrinsic
 * size queries are handed to helper functions along with this policy.
 */
package app.ui2

import java.util.NoSuchElementException

import kotlin.math.roundToInt
import layoutscopes.HorizontalArrangement
import layoutscopes.VerticalArrangement
import measure.AlignmentLines
import measure.LayoutPolicy
import measure.LayoutResult
import measure.MeasurableNode
import measure.MeasureContext
import nodes.IntrinsicScope
import units.LayoutConstraints

/**
 * Every field except appBarWidth passes unchanged into TopAppBarPlacement. appBarWidth sets the
 * layout height.
 */
class TopAppBarMeasurePolicy(
    @JvmField val appBarWidth: Float,
    @JvmField val appBarColors: HorizontalArrangement,
    @JvmField val appBarScrollBehavior: VerticalArrangement,
    @JvmField val maxActionCount: Int
) : LayoutPolicy {
    override fun measure(
        measureScope: MeasureContext,
        measurables: List<MeasurableNode>,
        constraints: Long
    ): LayoutResult {
        var navigationIconMeasurable: MeasurableNode? = null
        for (i in 0 until measurables.size) {
            val measurable = measurables[i]
            // Each child is found by a linear search for the first entry whose a_2.e value equals
            // the tag. If a tag is missing, NoSuchElementException is thrown, so navigationIcon,
            // actionIcons and title children must all be present.
            if (androidx.compose.ui.layout.a_2.e(measurable) == "navigationIcon") {
                navigationIconMeasurable = measurable
                break
            }
        }
        if (navigationIconMeasurable == null) {
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
        // The icons are measured before the title because the title's width limit is derived from
        // their widths.
        val navigationIconPlaceable = navigationIconMeasurable.measure(LayoutConstraints.copy(constraints, 0, 0, 0, 0, 14))

        var actionIconsMeasurable: MeasurableNode? = null
        for (i in 0 until measurables.size) {
            val measurable = measurables[i]
            if (androidx.compose.ui.layout.a_2.e(measurable) == "actionIcons") {
                actionIconsMeasurable = measurable
                break
            }
        }
        if (actionIconsMeasurable == null) {
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
        val actionIconsPlaceable = actionIconsMeasurable.measure(LayoutConstraints.copy(constraints, 0, 0, 0, 0, 14))

        // An unbounded maximum stays Integer.MAX_VALUE instead of having widths subtracted.
        // Otherwise the icon widths are removed and the result is clamped at 0: a maximum of 360
        // with icons of 48 and 96 leaves 216, and icons totalling 400 leave 0.
        val maxTitleWidth = if (LayoutConstraints.maxWidth(constraints) == Integer.MAX_VALUE) {
            LayoutConstraints.maxWidth(constraints)
        } else {
            (LayoutConstraints.maxWidth(constraints) - navigationIconPlaceable.width - actionIconsPlaceable.width).coerceAtLeast(0)
        }

        var titleMeasurable: MeasurableNode? = null
        for (i in 0 until measurables.size) {
            val measurable = measurables[i]
            if (androidx.compose.ui.layout.a_2.e(measurable) == "title") {
                titleMeasurable = measurable
                break
            }
        }
        if (titleMeasurable == null) {
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
        // The title's constraints differ from the icons' by carrying maxTitleWidth in the width
        // slot.
        val titlePlaceable = titleMeasurable.measure(LayoutConstraints.copy(constraints, 0, maxTitleWidth, 0, 0, 12))

        // Locate the title's baseline.
        val titleBaseline = if (titlePlaceable.alignmentValue(AlignmentLines.lastBaseline) != Int.MIN_VALUE) {
            // Int.MIN_VALUE means the title has no last baseline, and 0 is used in that case.
            titlePlaceable.alignmentValue(AlignmentLines.lastBaseline)
        } else {
            0
        }
        // A NaN appBarWidth gives height 0 instead of reaching roundToInt, which throws on NaN.
        // 56.4f rounds to 56.
        val layoutHeight = if (appBarWidth.isNaN()) {
            0
        } else {
            appBarWidth.roundToInt()
        }

        // The layout takes the full maximum width from the constraints, whatever width the
        // children measured.
        return kotlin.reflect.jvm.internal.impl.types.a_2.m(
            measureScope,
            LayoutConstraints.maxWidth(constraints),
            layoutHeight,
            TopAppBarPlacement(
                navigationIconPlaceable,
                layoutHeight,
                titlePlaceable,
                appBarColors,
                constraints,
                actionIconsPlaceable,
                measureScope,
                appBarScrollBehavior,
                maxActionCount,
                titleBaseline
            )
        )
    }

    /**
     * All four intrinsic queries pass this policy, the scope, the children and the size to the
     * helpers.
     */
    override fun minIntrinsicWidth(
        scope: IntrinsicScope,
        measurables: List<*>,
        size: Int
    ): Int = kotlin.reflect.jvm.internal.impl.types.a_2.e(this, scope, measurables, size)

    override fun maxIntrinsicWidth(
        scope: IntrinsicScope,
        measurables: List<*>,
        size: Int
    ): Int = kotlin.reflect.jvm.internal.impl.types.a_2.g(this, scope, measurables, size)

    override fun minIntrinsicHeight(
        scope: IntrinsicScope,
        measurables: List<*>,
        size: Int
    ): Int = kotlin.reflect.jvm.internal.impl.types.a_2.c(this, scope, measurables, size)

    override fun maxIntrinsicHeight(
        scope: IntrinsicScope,
        measurables: List<*>,
        size: Int
    ): Int = kotlin.reflect.jvm.internal.impl.types.a_2.i(this, scope, measurables, size)
}
