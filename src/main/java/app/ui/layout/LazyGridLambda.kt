/*
 * One Function1 class does two unrelated jobs, chosen by the constructor that built it. The
 * ModifierState constructor sets mode 0: invoking it with a Placement places a measured item at
 * the offset an alignment callback gives for the space left around it. The list constructor sets
 * mode 1: invoking it with a LazyGridScope adds a leading item, one item per list element and a
 * trailing item. The fields are shared, and what each one holds depends on the mode.
 */
package app.ui.layout

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambda
import app.dashboard.ui.LazyListContentBuilder
import app.optimize.ComposableItemLambda
import app.ui.common.SharedLambdas
import app.ui.content.GridContent
import app.ui.geometry.IntPacking
import app.ui.lazy.IndexedItemLambda
import app.ui.measure.MeasureContext
import app.ui.measure.MeasuredItem
import app.ui.measure.Placement
import app.ui.modifier.NodeUtils
import app.ui.unit.IntSizeValue
import app.ui.unit.SizeValue
import app.ui2.TabRowContent
import app.ui3.WindowSizeClass
import kotlin.jvm.internal.Lambda

class LazyGridLambda : Lambda<Any?>, Function1<Any?, Any?> {
    @JvmField
    val mode: Int

    /**
     * Holds the ModifierState in mode 0 and the list of elements in mode 1.
     */
    @JvmField
    val source: Any?

    @JvmField
    val intArg1: Int

    @JvmField
    val intArg2: Int

    /**
     * Holds the MeasuredItem in mode 0 and the WindowSizeClass in mode 1. callback likewise holds
     * either the MeasureContext or the per-item function.
     */
    @JvmField
    val secondSource: Any?

    @JvmField
    val callback: Any?

    constructor(
        list: List<*>,
        intArg1: Int,
        intArg2: Int,
        windowSizeClass: WindowSizeClass,
        function: Function1<*, *>,
    ) : super(1) {
        mode = 1
        source = list
        this.intArg1 = intArg1
        this.intArg2 = intArg2
        secondSource = windowSizeClass
        callback = function
    }

    /**
     * Any mode other than 0 takes the grid path. The argument must be a Placement in mode 0 and a
     * LazyGridScope otherwise, or the cast throws.
     */
    override fun invoke(demoContext: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = demoContext as Placement
                val alignmentCallback = (source as ModifierState).alignmentCallback
                val item = secondSource as MeasuredItem
                // The remaining space is the available size minus the item size. With intArg1 =
                // 300, intArg2 = 200 and a 100 by 50 item, (200, 150) is packed. Either part goes
                // negative when the item is larger than the space.
                val size = IntPacking.pack(intArg1 - item.width, intArg2 - item.height)
                // Places the item at the position the alignment callback computes for the remaining space.
                Placement.place(scope, item, (alignmentCallback.invoke(SizeValue(size), (callback as MeasureContext).getLayoutDirection()) as IntSizeValue).value)
                return Unit
            }
            else -> {
                val scope = demoContext as LazyGridScope
                val spanLambda = IndexedItemLambda(intArg1, 3)
                val header = TabRowContent(intArg2, 2)
                // The first item added uses a span lambda made from intArg1 and content made from
                // intArg2, so it comes before every list item.
                NodeUtils.addItem(scope, spanLambda, ComposableLambda(-1499838797, header, true), 5)
                val scopeList = source as List<*>
                val windowSizeClass = secondSource as WindowSizeClass
                val function = callback as Function1<*, *>
                val mapper = SharedLambdas.defaultMapper
                val size = scopeList.size
                val contentBuilder = LazyListContentBuilder(mapper, scopeList, 9)
                val itemLambda = ComposableItemLambda(scopeList, windowSizeClass, function, 3)
                val itemContent = ComposableLambda(699646206, itemLambda, true)
                val builder = scope as LazyGridScope
                // Adds one item per element, with no key and no span lambda. With an empty list no
                // element items are added, but the leading item and the trailing item still are.
                builder.items(size, null, null, contentBuilder, itemContent)
                NodeUtils.addItem(builder, null, GridContent.trailingItem, 7)
                return Unit
            }
        }
    }

    constructor(
        node: ModifierState,
        intArg1: Int,
        item: MeasuredItem,
        intArg2: Int,
        scope: MeasureContext,
    ) : super(1) {
        mode = 0
        source = node
        this.intArg1 = intArg1
        secondSource = item
        this.intArg2 = intArg2
        callback = scope
    }
}
