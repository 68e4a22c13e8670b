/*
 * Implements one function object that serves many unrelated callbacks, choosing its behaviour from
 * caseIndex and reading its three untyped captures as whatever that case expects. invoke is the
 * single entry point. It routes the disposable-effect, drawing, completion, placement and
 * lazy-list cases to helper methods, casting the argument to that scope type, and it handles every
 * other case inline. The captures are set once at construction, and each case acts on them through
 * their own methods or by writing captured MutableState values. Each caseIndex must be paired with
 * captures of the matching types, because any mismatch surfaces as a ClassCastException at call
 * time.
 */
package app.dispatch2

import androidx.compose.animation.EnterExitState
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import app.compose.lambda.o2_2
import app.compose.lambda.x0_2
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.z_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.b0_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.i0_2
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.j0_2
import androidx.navigation.o_2
import categories.CategoryItem
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import completed.EmptyContentType
import completed.ItemContentLambda
import app.dispatch2.c_2
import app.dispatch2.i_2
import app.flow2.u5_2
import app.flow2.v_2
import dashboard.ContentTypeLambda
import dashboard.SelectCategoryEvent
import dashboardcells.CellResources
import dashboardgrid.CategoryCellLambda
import dashboardstate.SenderDashboardUiState
import datatypes.DataType
import k1.x2_2
import kotlin.jvm.internal.Lambda
import app.animation.b1_2
import app.animation.y_2
import p0.s_2
import pagerscroll.ScrollToPageTask
import app.ui.layout.c1_2
import app.ui.layout.e1
import app.ui.layout.g1_2
import app.ui.layout.h1_2
import app.ui.layout.r0_2
import app.ui.layout.v0_2
import app.ui.layout.z0_2
import app.ui.compose3.composableLambda
import app.share.ui.ShareUiHelpers
import app.share.ui.w1_2
import transfer.TransferListHandler
import transfer.TransferListState
import transferkeys.EmptyItemContentType
import app.compose.lazy.m0_2
import java.util.concurrent.CancellationException

/** Shared one-argument lambda whose behaviour is selected by [caseIndex]. */
@Suppress("UNCHECKED_CAST")
class MultiCaseLambda(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Runs the setup side of a disposable effect for cases 0, 1, 15 and 19 and returns the result
     * object built for that case; the scope argument is never read. Case 19, like any index not
     * matched here, takes the else branch.
     */
    fun onDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        when (caseIndex) {
            0 -> {
                val dispatcher = capture1 as z_2
                val owner = capture2 as i0_2
                val callback = capture3 as i_2
                // Registers the callback with the dispatcher for the owner, then returns a c_2
                // wrapping that same callback, so the returned object has the callback on hand.
                dispatcher.a(owner, callback)
                return c_2(callback, 1)
            }
            1 -> {
                // Nothing changes at setup time here; the captured list, key and y_2 are only
                // handed to the returned k_2.
                return m0.k_2(capture1 as SnapshotStateList<Any?>, capture2, capture3 as y_2)
            }
            15 -> {
                val holder = capture1 as t1.h_2
                // A key may be registered only once at a time: if holder.b already maps it,
                // require throws IllegalArgumentException before any state changes. For a fresh
                // key, afterwards it is absent from holder.a and mapped to the registry in
                // holder.b.
                require(!holder.b.containsKey(capture2)) { "Key $capture2 was used multiple times " }
                holder.a.remove(capture2)
                val registry = capture3 as t1.g_2
                holder.b.put(capture2, registry)
                return m0.k_2(registry, holder, capture2)
            }
            else -> {
                val entries = capture1 as SnapshotStateList<Any?>
                val entry = capture2 as o_2
                // The entry is appended to the shared list during setup, before the returned k_2
                // receives the dialog navigator, the entry and the list.
                entries.add(entry)
                return m0.k_2(capture3 as androidx.navigation.compose.DialogNavigator, entry, entries)
            }
        }
    }

    /**
     * Draws for cases 12 and 16; case 16, and any other index routed here, takes the else branch.
     */
    fun onDraw(scope: DrawScope) {
        when (caseIndex) {
            12 -> {
                val state = capture1 as o2_2
                // Nothing is drawn while the state has no layout result yet; the return exits
                // before the canvas is fetched.
                val layoutResult = state.d() ?: return
                val value = capture2 as TextFieldValue
                val offsetMapping = capture3 as OffsetMapping
                val canvas = scope.Y().a()
                val textLayout = layoutResult.a
                // A highlight is drawn only when TextRange.b returns false for the selection in
                // value.b, and then only if its two ends still differ after mapping.
                if (!TextRange.b(value.b)) {
                    // TextRange.f and TextRange.e give the two ends of the selection, and
                    // offsetMapping.m converts each into an offset in the displayed text, so a
                    // mapping that collapses both ends onto one offset skips the highlight.
                    val start = offsetMapping.m(TextRange.f(value.b))
                    val end = offsetMapping.m(TextRange.e(value.b))
                    if (start != end) {
                        val paragraph = textLayout.b
                        val intrinsics = paragraph.a
                        // The mapped ends must satisfy 0 <= start <= end <= text length; for
                        // example start 2 and end 5 in a 4-character text throw
                        // IllegalArgumentException with this message.
                        require(start >= 0 && start <= end && end <= intrinsics.a.b.length) {
                            "Start($start) or End($end) is out of range [0..${intrinsics.a.b.length}), or start > end!"
                        }
                        val selectionPath = androidx.compose.ui.graphics.a_2.g()
                        if (start != end) {
                            // Fills selectionPath by passing the paragraph's h field, the packed
                            // start and end pair, and an x0_2 that receives the path and both
                            // offsets.
                            ShareUiHelpers.v0(paragraph.h, b0.h_2.g(start, end), x0_2(selectionPath, start, end))
                        }
                        // The selection path is drawn with state.v before any text is painted
                        // below, so the text ends up on top of the highlight.
                        canvas.c(selectionPath, state.v)
                    }
                }
                val layoutInput = textLayout.a
                // Clip only when the text overflows and its overflow mode is not 3
                val clipped = textLayout.d() && layoutInput.f != 3
                if (clipped) {
                    val size = textLayout.c
                    // The width is taken from the upper 32 bits of the packed size. For example,
                    // 0x000000C8_00000064 gives a width of 200, and IntSize.b reads the height.
                    val bounds = y.d_2.i(b2.c_2.b, b0.h_2.f((size shr 32).toInt(), IntSize.b(size)))
                    // canvas.l and canvas.k run only when clipped is true, and canvas.h in the
                    // finally block runs under the same condition, so the calls stay paired even
                    // if painting throws.
                    canvas.l()
                    canvas.k(bounds, 1)
                }
                val style = layoutInput.b.a
                // Missing decoration, shadow and draw style fall back to j3.j_2.b, c2.n0_2.d and
                // e2.j_2.a, so the painting calls never receive null for them.
                val decoration = style.m ?: j3.j_2.b
                val shadow = style.n ?: c2.n0_2.d
                val drawStyle = style.p ?: e2.j_2.a
                try {
                    val brush = style.a()
                    val foreground = style.a
                    // A non-null style.a() takes the y2.k_2.b path with an alpha, and otherwise
                    // y2.k_2.a gets a solid color. When foreground is the j3.l_2.a object, the
                    // alpha falls back to 1.0f and the color to Color.b instead of being read from
                    // foreground.
                    if (brush != null) {
                        val alpha = if (foreground !== j3.l_2.a) foreground.a() else 1.0f
                        y2.k_2.b(textLayout.b, canvas, brush, alpha, shadow, decoration, drawStyle)
                    } else {
                        val color = if (foreground !== j3.l_2.a) foreground.b() else Color.b
                        y2.k_2.a(textLayout.b, canvas, color, shadow, decoration, drawStyle)
                    }
                } finally {
                    if (clipped) {
                        canvas.h()
                    }
                }
            }
            else -> {
                // The holder's view is drawn only while its visibility is not GONE. Even then it
                // is drawn only when layoutNode.k is an AndroidComposeView. holder.w is true for
                // that block and is reset to false afterwards.
                val holder = capture1 as n3.e_2
                val layoutNode = capture2 as androidx.compose.ui.node.a_2
                val view: View = capture3 as n3.e_2
                val canvas = scope.Y().a()
                if (holder.view.visibility != View.GONE) {
                    holder.w = true
                    val composeView = layoutNode.k as? AndroidComposeView
                    if (composeView != null) {
                        // c2.d_2.a derives androidCanvas from the Compose canvas, and view.draw
                        // then paints into it.
                        val androidCanvas = c2.d_2.a(canvas)
                        composeView.`getAndroidViewsHandler$ui_release`()
                        view.draw(androidCanvas)
                    }
                    holder.w = false
                }
            }
        }
    }

    /**
     * Handles a completion with an optional cause for cases 17 and 23; case 23 and any other index
     * routed here take the else branch.
     */
    fun onCompletion(cause: Throwable?) {
        when (caseIndex) {
            17 -> {
                (capture1 as Function1<Any?, Any?>).invoke(cause)
                // The callback in capture1 is told of the cause first, and only then is the cause
                // passed to holder.d through t before its queue is drained.
                val holder = capture2 as u6.o_2
                (holder.d as uy.k_2<*>).t(cause)
                // Hand every element still queued to the callback
                while (true) {
                    // s yields the next queued element. An instance of uy.n_2 counts as no
                    // element, so either it or null ends the loop. Every other element goes to
                    // capture3 along with the same cause, in the order s returns them.
                    var element = (holder.d as uy.k_2<*>).s()
                    if (element is uy.n_2) {
                        element = null
                    }
                    if (element == null) {
                        break
                    }
                    (capture3 as Function2<Any?, Any?, Any?>).invoke(element, cause)
                }
            }
            else -> {
                val resolver = capture1 as m7.f_2
                val observer = capture2 as ViewTreeObserver
                val listener = capture3 as m7.j_2
                // A ViewTreeObserver that is no longer alive cannot be used, so removal then goes
                // through the current viewTreeObserver of resolver.b instead of the captured one.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    resolver.b.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
        }
    }

    /**
     * Places children for cases 5 to 9; case 9 and any other index routed here take the else
     * branch, which lays out a whole row or column.
     */
    fun onPlace(scope: Placeable.PlacementScope) {
        when (caseIndex) {
            5 -> {
                val modifier = capture1 as v0_2
                val placeable = capture2 as Placeable
                val density = capture3 as MeasureScope
                // The r flag chooses between Placeable.PlacementScope.g and Placeable.PlacementScope.c. Both convert p and q with
                // density.D.
                if (modifier.r) {
                    Placeable.PlacementScope.g(scope, placeable, density.D(modifier.p), density.D(modifier.q))
                } else {
                    Placeable.PlacementScope.c(placeable, density.D(modifier.p), density.D(modifier.q), 0.0f)
                }
            }
            6 -> {
                val modifier = capture1 as s0.w0_2
                // x comes from the upper 32 bits of the packed offset and y from k3.i_2.c. The q
                // flag chooses between Placeable.PlacementScope.h and Placeable.PlacementScope.k.
                val offset = (modifier.p.invoke(capture2 as MeasureScope) as k3.i_2).a
                if (modifier.q) {
                    Placeable.PlacementScope.h(scope, capture3 as Placeable, (offset shr 32).toInt(), k3.i_2.c(offset))
                } else {
                    Placeable.PlacementScope.k(scope, capture3 as Placeable, (offset shr 32).toInt(), k3.i_2.c(offset), null, 12)
                }
            }
            7 -> {
                val modifier = capture1 as z0_2
                val placeable = capture2 as Placeable
                val density = capture3 as MeasureScope
                // Works like case 5, except that the t flag chooses between the two placement
                // calls.
                if (modifier.t) {
                    Placeable.PlacementScope.g(scope, placeable, density.D(modifier.p), density.D(modifier.q))
                } else {
                    Placeable.PlacementScope.c(placeable, density.D(modifier.p), density.D(modifier.q), 0.0f)
                }
            }
            8 -> {
                val placeable = capture1 as Placeable
                val measureScope = capture2 as MeasureScope
                val modifier = capture3 as c1_2
                // The start edge of modifier.p is resolved for the scope's layout direction, and
                // the top comes from d. Both are converted with measureScope.D, and the child is
                // placed at that offset.
                val left = measureScope.D(modifier.p.a(measureScope.layoutDirection))
                val top = measureScope.D(modifier.p.d())
                Placeable.PlacementScope.c(placeable, left, top, 0.0f)
            }
            else -> {
                val measurePolicy = capture1 as g1_2
                val measureResult = capture2 as e1
                val layoutDirection = (capture3 as MeasureScope).layoutDirection
                // Only children in the half-open range from measureResult.b to measureResult.c are
                // placed. measureResult.d holds their main-axis positions indexed from b, so with
                // b = 3 the child at index 5 reads d[2].
                for (index in measureResult.b until measureResult.c) {
                    // The !! makes a missing placeable at that index throw NullPointerException.
                    val placeable = measurePolicy.g[index]!!
                    val parentData = (measurePolicy.f.get(index) as Measurable).j() as? h1_2
                    // An alignment carried in the child's own h1_2 parent data takes precedence
                    // over the policy default in measurePolicy.e.
                    val alignment = parentData?.c ?: measurePolicy.e
                    val horizontal = measurePolicy.a == r0_2.Horizontal
                    val crossAxisSize = if (horizontal) placeable.c else placeable.b
                    // alignment.Z receives the free cross-axis space, measureResult.a minus the
                    // child's cross size; for example 100 minus 40 leaves 60. Horizontal layouts
                    // always pass Ltr, so only vertical layouts follow the scope's layout
                    // direction.
                    val crossAxisPosition = alignment.Z(
                        measureResult.a - crossAxisSize,
                        if (horizontal) k3.l_2.Ltr else layoutDirection,
                    )
                    val mainAxisPosition = measureResult.d[index - measureResult.b]
                    // Main and cross positions are swapped into the x and y arguments according to
                    // orientation.
                    if (horizontal) {
                        Placeable.PlacementScope.c(placeable, mainAxisPosition, crossAxisPosition, 0.0f)
                    } else {
                        Placeable.PlacementScope.c(placeable, crossAxisPosition, mainAxisPosition, 0.0f)
                    }
                }
            }
        }
    }

    /**
     * Adds items to a lazy list scope for case 26 and, through invoke's else branch, for every
     * index not handled elsewhere.
     */
    fun onLazyList(scope: t0.x_2) {
        when (caseIndex) {
            26 -> {
                // The list is read from the MutableState each time this runs, so the item count
                // passed to n matches that snapshot.
                val items = (capture1 as MutableState<*>).value as List<*>
                val viewModel = capture2 as CompletedDataScreenViewModel
                val context = capture3 as Context
                // Both branches call n with the item count, a null argument, a content-type
                // function and the same composable key. They differ only in where the list comes
                // from and in the trailing numbers given to ContentTypeLambda and
                // ItemContentLambda.
                val contentType = ContentTypeLambda(EmptyContentType.INSTANCE, items, 1)
                val content = ItemContentLambda(items, viewModel, context, 0)
                (scope as t0.h_2).n(items.size, null, contentType, composableLambda(-632812321, content, true))
            }
            else -> {
                // Here the list comes from TransferListState.items, and the handler takes the
                // place of the view model.
                val items = (capture1 as TransferListState).items
                val handler = capture2 as TransferListHandler
                val context = capture3 as Context
                val contentType = ContentTypeLambda(EmptyItemContentType.INSTANCE, items, 8)
                val content = ItemContentLambda(items, handler, context, 2)
                (scope as t0.h_2).n(items.size, null, contentType, composableLambda(-632812321, content, true))
            }
        }
    }

    /**
     * Cases 3, 10, 18 and 22 return a value, and cases routed to onDisposableEffect return its
     * result. Every other case returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0, 1, 15, 19 -> onDisposableEffect(p1 as DisposableEffectScope)
            2 -> {
                // One scale state drives both d and f, so the layer scales evenly. A null state
                // means 1.0f, and a missing origin means TransformOrigin.b.
                val layer = p1 as c2.c0_2 as c2.l0_2
                val alphaState = capture1 as State<*>?
                layer.a(if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f)
                val scaleState = capture2 as State<*>?
                layer.d(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                layer.f(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                val originState = capture3 as State<*>?
                layer.l(if (originState != null) (originState.value as TransformOrigin).a else TransformOrigin.b)
                Unit
            }
            3 -> {
                // PreEnter uses the enter scale's origin and falls back to the exit scale's.
                // PostExit does the reverse. If neither is set, the origin is TransformOrigin.b.
                val origin: TransformOrigin? = when (p1 as EnterExitState) {
                    // Visible uses the captured origin as given, which may be null.
                    EnterExitState.Visible -> capture1 as TransformOrigin?
                    EnterExitState.PreEnter -> {
                        val enterScale = (capture2 as b1_2).a.d
                        if (enterScale != null) {
                            TransformOrigin(enterScale.b)
                        } else {
                            (capture3 as m0.c1_2).a.d?.let { TransformOrigin(it.b) }
                        }
                    }
                    EnterExitState.PostExit -> {
                        val exitScale = (capture3 as m0.c1_2).a.d
                        if (exitScale != null) {
                            TransformOrigin(exitScale.b)
                        } else {
                            (capture2 as b1_2).a.d?.let { TransformOrigin(it.b) }
                        }
                    }
                }
                // The result is always a new TransformOrigin built from the chosen origin's a
                // value, or from the default.
                TransformOrigin(origin?.a ?: TransformOrigin.b)
            }
            4 -> {
                val delta = (p1 as Number).toFloat()
                // The r flag flips the sign so the delta is applied in the scrollable's direction,
                // and the consumed amount is flipped back before the comparison. For example, with
                // r false a delta of 10 scrolls by -10, and a return of -6 becomes 6.
                val sign = if ((capture1 as s_2).r) 1.0f else -1.0f
                val consumed = (capture2 as ScrollScope).a(sign * delta) * sign
                // If less than the whole delta is consumed, for example 6 of 10, the animation is
                // cancelled through capture3 with a CancellationException that names both amounts.
                // Full consumption does nothing more.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val cancellation = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    )
                    cancellation.initCause(null)
                    (capture3 as w1_2).b(cancellation)
                }
                Unit
            }
            5, 6, 7, 8, 9 -> onPlace(p1 as Placeable.PlacementScope)
            10 -> {
                val index = (p1 as Number).toInt()
                val itemProvider = (capture1 as Function0<Any?>).invoke() as v0.t_2
                // The index must lie in [0, item count). With 5 items, indexes 0 to 4 pass, while
                // 5 or -1 throw IllegalArgumentException before any coroutine is launched.
                require(index >= 0 && index < itemProvider.b()) {
                    "Can't scroll to index $index, it is out of bounds [0, ${itemProvider.b()})"
                }
                // The scroll runs in a coroutine launched on the captured scope, so true is
                // returned without waiting for the scroll to finish.
                z8.CoroutineLaunch.C(capture2 as sy.i0_2, null, null, m0_2(capture3 as v0.i0_2, index, null), 3)
                true
            }
            11 -> {
                val newValue = p1 as TextFieldValue
                (capture2 as MutableState<Any?>).value = newValue
                val textState = capture3 as MutableState<Any?>
                // The text is compared before textState is overwritten, so capture1 is called only
                // when the string actually changed. A change to the selection alone updates both
                // states but skips the callback.
                val changed = textState.value as String? != newValue.a.b
                val text = newValue.a
                textState.value = text.b
                if (changed) {
                    (capture1 as Function1<Any?, Any?>).invoke(text.b)
                }
                Unit
            }
            12, 16 -> onDraw(p1 as DrawScope)
            13 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                w2.q_2.e.a(semantics, capture1 as String)
                val drawerState = capture2 as DrawerState
                // w2.s_2.c receives a v_2 built from the drawer state and the captured coroutine
                // scope only while the drawer's current value is Open.
                if (drawerState.a.e() == DrawerValue.Open) {
                    w2.s_2.c(semantics, v_2(1, drawerState, capture3 as sy.i0_2))
                }
                Unit
            }
            14 -> {
                // Launches u5_2, built from the captured p0.c1_2 and State, on the captured
                // coroutine scope without waiting for it.
                z8.CoroutineLaunch.C(capture1 as sy.i0_2, null, null, u5_2(capture2 as p0.c1_2, capture3 as State<*>, null), 3)
                Unit
            }
            17, 23 -> onCompletion(p1 as Throwable?)
            18 -> {
                val entry = p1 as o_2
                var result: Any? = null
                // Entries whose c is not a j0_2 yield null.
                val destination = entry.c as? j0_2
                if (destination != null) {
                    val navigator = capture1 as androidx.navigation.e1<j0_2>
                    val args = entry.a()
                    val navOptions = capture2 as androidx.navigation.t0_2?
                    a0.a_2.z(capture3)
                    // A null from navigator.c also yields null. If it returns the same
                    // destination, the original entry is reused. A different target instead yields
                    // navigator.b().b called with that target and the arguments adjusted by
                    // target.d.
                    val target = navigator.c(destination, args, navOptions)
                    if (target != null) {
                        result = if (target == destination) {
                            entry
                        } else {
                            navigator.b().b(target, target.d(entry.a()))
                        }
                    }
                }
                result
            }
            20 -> {
                val owner = p1 as i0_2?
                val navigator = capture1 as FragmentNavigator
                val fragment = capture2 as Fragment
                // isPending is true when some pair in navigator.g has the fragment's tag as its
                // first element. The observer is added only when the owner is non-null, no such
                // pair exists, and the view lifecycle is at least CREATED.
                val isPending = navigator.g.any { (it as Pair<*, *>).first == fragment.tag }
                if (owner != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    if (lifecycle.b().isAtLeast(b0_2.CREATED)) {
                        // navigator.i maps the captured entry to the h0_2 that is added to the
                        // fragment's view lifecycle.
                        lifecycle.a(navigator.i.invoke(capture3 as o_2) as h0_2)
                    }
                }
                Unit
            }
            21 -> {
                // Each state subtype goes to its own optional callback: e_2 to capture1, f_2 to
                // capture2 and d_2 to capture3. A null callback, a null state or any other subtype
                // does nothing.
                val state = p1 as b7.g_2?
                when (state) {
                    is b7.e_2 -> (capture1 as Function1<Any?, Any?>?)?.invoke(state)
                    is b7.f_2 -> (capture2 as Function1<Any?, Any?>?)?.invoke(state)
                    is b7.d_2 -> (capture3 as Function1<Any?, Any?>?)?.invoke(state)
                    else -> Unit
                }
                Unit
            }
            22 -> {
                // Swap in the given painter for loading and error states
                var state = p1 as b7.g_2?
                if (state is b7.e_2) {
                    val placeholder = capture1 as f2.b_2?
                    if (placeholder != null) {
                        state = b7.e_2(placeholder)
                    }
                } else if (state is b7.d_2) {
                    // A d_2 whose result.c is an l7.l_2 takes capture2, and any other d_2 takes
                    // capture3. A null painter leaves the state as it was, as does every other
                    // state type.
                    val result = state.b
                    if (result.c is l7.l_2) {
                        val fallback = capture2 as f2.b_2?
                        if (fallback != null) {
                            state = b7.d_2(fallback, result)
                        }
                    } else {
                        val error = capture3 as f2.b_2?
                        if (error != null) {
                            state = b7.d_2(error, result)
                        }
                    }
                }
                state
            }
            24 -> {
                val category = capture1 as CategoryItem
                val type = category.type
                // Selecting the APPS category is ignored until the UI state reports appsReady,
                // while every other type sends SelectCategoryEvent at once.
                if (type == DataType.APPS) {
                    if (((capture3 as State<*>).value as SenderDashboardUiState).appsReady) {
                        (capture2 as SenderDashboardViewModel).onEvent(SelectCategoryEvent(category.type))
                    }
                } else {
                    (capture2 as SenderDashboardViewModel).onEvent(SelectCategoryEvent(type))
                }
                Unit
            }
            25 -> {
                val scope = p1 as u0.h0_2
                val uiState = capture1 as State<*>
                // Categories are read from the state on each call, and the same State object is
                // also passed into CategoryCellLambda.
                val categories = (uiState.value as SenderDashboardUiState).categories
                val resources = capture2 as CellResources
                val viewModel = capture3 as SenderDashboardViewModel
                // n receives the category count, two null arguments, the z_2 content-type function
                // and the composable lambda keyed 1229287273.
                val contentType = m0.z_2(categories, 15)
                val content = CategoryCellLambda(1, categories, resources, viewModel, uiState)
                (scope as u0.k_2).n(categories.size, null, null, contentType, composableLambda(1229287273, content, true))
                Unit
            }
            27 -> {
                (capture1 as Function1<Any?, Any?>).invoke((capture2 as MediaEntity).id to null)
                (capture3 as MutableState<Any?>).value = false
                Unit
            }
            28 -> {
                // The current time goes to capture2 through i before ScrollToPageTask is launched
                // on capture1's scope, so the value passed is the time of the request rather than
                // the time scrolling ends.
                val page = (p1 as Number).toInt()
                (capture2 as x2_2).i(System.currentTimeMillis())
                z8.CoroutineLaunch.C(capture1 as sy.i0_2, null, null, ScrollToPageTask(capture3 as w0.i0_2, page, null), 3)
                Unit
            }
            else -> onLazyList(p1 as t0.x_2)
        }
    }
}
