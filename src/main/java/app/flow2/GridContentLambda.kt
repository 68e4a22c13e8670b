/*
 * Holds captured values for several unrelated one-argument callbacks and dispatches on kind when
 * invoked. Kind 0 records a layout's coordinates and width, then positions a popup. Kind 1 runs an
 * update on the database it receives with the captured arguments and returns its result. Kinds 2
 * and 3 fill a lazy grid through buildGrid, and any other kind handles one step of a snapping
 * scroll animation. The generic constructor accepts any kind, while the two typed constructors fix
 * kind to 3 and 4; kind decides how first to fourth and number are cast.
 */
package app.flow2

import android.content.ContentValues
import android.view.View
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.actions.FooterActions
import app.actions.ItemActions
import app.anim.AnimationStep
import app.content.SectionLambda
import app.db.SqlDatabase
import app.gestures.ScrollHandler
import app.gridext.GridScopeItems
import app.items.ItemContentLambda
import app.layout.LayoutCoords
import app.lists.IndexedLambda
import app.network.NetworkInfoState
import app.platform.CoordinatesHolder
import app.popup.PopupUtils
import app.rows.RowContentLambda
import app.runtime.RestartableLambda
import app.selectors.RowTypeSelector
import app.snap.ScrollByLambda
import app.snap.SnapBehavior
import app.spans.ItemSpanLambda
import app.state.IntStateImpl
import app.state.IntValueState
import app.state.MutableValueState
import app.state.ValueState
import app.types.ContentTypeLambda
import app.ui.lazy.GridSpanLambda
import app.widgets.IndexedSpanLambda
import com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Several one-argument lambda bodies share this class; [kind] selects which one runs.
 */
class GridContentLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * kind gives first to fourth their meaning; a value stored under one kind fails its cast if
     * read under another.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val number: Int
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(number: Int, kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) : super(1) {
        this.kind = kind
        this.first = first
        this.second = second
        this.number = number
        this.third = third
        this.fourth = fourth
    }

    constructor(
        number: Int,
        actions: ItemActions,
        vm: NetworkInformationVM,
        itemsState: MutableValueState,
        footerActions: FooterActions,
    ) : super(1) {
        // Kind 3 sends buildGrid to its else branch, which expects exactly these four types in
        // first to fourth.
        this.kind = 3
        this.number = number
        this.first = actions
        this.second = vm
        this.third = itemsState
        this.fourth = footerActions
    }

    constructor(
        lastValue: Ref.FloatRef,
        scroller: ScrollHandler,
        velocity: Ref.FloatRef,
        snap: SnapBehavior,
        number: Int,
    ) : super(1) {
        // Kind 4 reaches the animation-step branch of invoke. Both FloatRefs are shared with the
        // caller, which can read the latest value and velocity after each step.
        this.kind = 4
        this.first = lastValue
        this.second = scroller
        this.third = velocity
        this.fourth = snap
        this.number = number
    }

    fun buildGrid(scope: LazyGridScope) {
        when (kind) {
            2 -> {
                // Kind 2 lays out a flat list: one grid item per element, with the span and
                // content type both derived from the same list.
                val list = first as List<*>
                val actions = second as ItemActions
                val spanLambda = ItemSpanLambda(actions, number, 2)
                val firstCallback = third as Function2<*, *, *>
                val secondCallback = fourth as Function2<*, *, *>
                val size = list.size
                val span = IndexedSpanLambda(spanLambda, list, 3)
                val contentType = ContentTypeLambda(list, 3)
                val itemContent = ItemContentLambda(list, firstCallback, actions, secondCallback)
                val content = RestartableLambda(1229287273, itemContent, true)
                (scope as LazyGridScope).items(size, null, span, contentType, content)
                return
            }
            else -> {
                // Header item, one row per network info entry, then a footer item.
                val headerSpan = GridSpanLambda(number, 5)
                val actions = first as ItemActions
                val vm = second as NetworkInformationVM
                val header = SectionLambda(16, actions, vm)
                GridScopeItems.item(scope, headerSpan, RestartableLambda(564583743, header, true), 5)
                // items is read from the state while the grid is built, so the row count matches
                // the state's value at that moment.
                val items = ((third as ValueState).value as NetworkInfoState).items
                val selector = RowTypeSelector.instance
                val size = items.size
                val indexed = IndexedLambda(selector, items, 27)
                val rowContent = RowContentLambda(items, 3)
                val content = RestartableLambda(699646206, rowContent, true)
                val builder = scope as LazyGridScope
                // Rows get no key and no span lambda, only a content-type lambda and the row
                // content.
                builder.items(size, null, null, indexed, content)
                // The footer is added after the rows, so it takes the last index in the grid, just
                // as the header takes the first.
                val footerSpan = GridSpanLambda(number, 6)
                val footer = SectionLambda(17, fourth as FooterActions, vm)
                GridScopeItems.item(builder, footerSpan, RestartableLambda(-1646067736, footer, true), 5)
                return
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val coords = p1 as LayoutCoords
                // Example: a packed size with 400 in the upper half and 200 in the lower half
                // yields width 400 after the 32-bit shift; the lower half is dropped.
                val widthState = third as IntValueState
                // The width is packed into the upper 32 bits of the size.
                val width = (coords.size() shr 32).toInt()
                (widthState as IntStateImpl).setIntValue(width)
                // The holder is updated before positioning, so the popup is placed against the
                // coordinates just received.
                val holder = first as CoordinatesHolder
                holder.value = coords
                PopupUtils.position(
                    (second as View).rootView,
                    holder.value as LayoutCoords,
                    number,
                    PositionCallback(fourth as IntValueState, 0),
                )
                return Unit
            }
            1 -> {
                val db = p1 as SqlDatabase
                // Unlike the other kinds, this one returns the database call's result instead of
                // Unit.
                return db.update(first as String?, number, second as ContentValues?, third as String?, fourth as Array<Any?>?)
            }
            2 -> {
                buildGrid(p1 as LazyGridScope)
                return Unit
            }
            3 -> {
                buildGrid(p1 as LazyGridScope)
                return Unit
            }
            else -> {
                val step = p1 as AnimationStep
                val floatValue = (step.value() as Number).toFloat()
                val lastValue = first as Ref.FloatRef
                // Example: lastValue 120 and a step value of 150 give delta 30, which is handed to
                // scrollBy.
                val delta = floatValue - lastValue.element
                val scroller = second as ScrollHandler
                val consumed = scroller.scrollBy(delta)
                // lastValue is taken from the step value, not from what was consumed, so any
                // unconsumed part is not retried on the next step.
                lastValue.element = (step.value() as Number).toFloat()
                (third as Ref.FloatRef).element = (step.velocity() as Number).toFloat()
                val snap = fourth as SnapBehavior
                // The step is cancelled when there is no current item or the snap target has been
                // reached. It is also cancelled when consumed differs from delta by more than 0.5:
                // with delta 30, consuming 29.6 continues, while consuming 20 cancels.
                val item = snap.layout.currentItem()
                if (item == null) {
                    step.cancel()
                } else if (SnapBehavior.reachedTarget(snap, step, item, number, ScrollByLambda(scroller, 1))) {
                    step.cancel()
                } else if (Math.abs(delta - consumed) > 0.5f) {
                    step.cancel()
                }
                return Unit
            }
        }
    }
}
