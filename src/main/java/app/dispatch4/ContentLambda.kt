/*
 * Packs several Compose callbacks into one class: kind picks the body that runs, and flag plus
 * five untyped slots carry its inputs, which are cast back to the needed types on each call. Kind
 * 1 fills a semantics receiver. Kind 3 records a text field's new coordinates and may push
 * geometry to a still-active session. Kind 4 emits a header and list items, and any other kind
 * emits grid content. A slot holding the wrong type makes invoke throw ClassCastException.
 */
package app.dispatch4

import android.content.Context
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.battery.life.ItemContentLambda
import app.grid.GridState
import app.grid.ItemSpanLambda
import app.grid.SecondItemContent
import app.grid.TopItemContent
import app.lists.HeaderItemContent
import app.lists.HeaderState
import app.lists.ItemKey
import app.permissions.PermissionsScreenNode
import app.sender.ui.SenderScreenLambda
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class ContentLambda(
    val first: Any?,
    val flag: Boolean,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Fills the slots as first=list, second=headerState, third=onHeaderAction, fourth=onItem and
     * fifth=onOther, and sets kind to 4. The kind 4 branch reads them back from those same slots.
     */
    constructor(
        list: List<*>,
        headerState: HeaderState,
        onHeaderAction: Function1<*, *>,
        flag: Boolean,
        onItem: Function1<*, *>,
        onOther: Function1<*, *>
    ) : this(list, flag, headerState, onHeaderAction, onItem, onOther, 4)

    override fun invoke(receiver: Any?) {
        // Only 1, 3 and 4 have branches of their own; 0, 2 and any other value, negatives
        // included, run the grid branch.
        when (kind) {
            1 -> { // Semantics properties and actions
                val semantics = receiver as SemanticsPropertyReceiver
                w2.q_2.m.a(semantics, true)
                val onFirst = first as Function1<*, *>
                val config = semantics as w2.j_2
                config.e(w2.q_2.F, onFirst)

                // flag decides whether q or p receives second; only one of them is set.
                if (flag) {
                    w2.q_2.q.a(semantics, second as w2.h_2)
                } else {
                    w2.q_2.p.a(semantics, second as w2.h_2)
                }

                // third and fourth are optional and are skipped when null. second and fifth use
                // non-nullable casts, so a null in either of them throws.
                val firstAction = third as Function2<*, *, *>?
                if (firstAction != null) {
                    config.e(w2.i_2.d, w2.a_2(null, firstAction))
                }

                val secondAction = fourth as Function1<*, *>?
                if (secondAction != null) {
                    config.e(w2.i_2.e, w2.a_2(null, secondAction))
                }

                w2.q_2.g.a(semantics, fifth as w2.b_2)
            }
            3 -> { // Layout coordinates of a text field became known
                val coordinates = receiver as LayoutCoordinates
                val state = first as a1.o2_2

                // Coordinates are stored before the flag check, so they are kept even when flag is
                // false and nothing else runs.
                state.h = coordinates
                val layout = state.d()
                if (layout != null) {
                    layout.b = coordinates
                }

                if (flag) {
                    val handleState = state.a()
                    val cursorState = state.o
                    // For a selection, both handle positions are recomputed, true for start and
                    // false for end, and the cursor becomes a range built from fourth's b. For a
                    // cursor, only the true-end position is computed.
                    if (handleState == a1.w0_2.Selection) {
                        // state.l must hold a Boolean; its value decides whether o() or l() runs
                        // on the manager.
                        if (state.l.value as Boolean) {
                            (third as c1.u0_2).o()
                        } else {
                            (third as c1.u0_2).l()
                        }
                        val manager = third as c1.u0_2

                        val startHandlePos = u6.f_2.l1(manager, true)
                        state.m.value = startHandlePos

                        val endHandlePos = u6.f_2.l1(manager, false)
                        state.n.value = endHandlePos

                        cursorState.value = TextRange.b((fourth as TextFieldValue).b)
                    } else if (state.a() == a1.w0_2.Cursor) {
                        cursorState.value = u6.f_2.l1(third as c1.u0_2, true)
                    }

                    val textFieldValue = fourth as TextFieldValue
                    val offsetMapping = fifth as OffsetMapping

                    // q1 runs on every call where flag is true, whichever handle case applied.
                    u6.f_2.q1(state, textFieldValue, offsetMapping)

                    val currentLayout = state.d()
                    if (currentLayout != null) {
                        val session = state.e
                        // The session update needs every link: a layout, a session with state.b()
                        // true, inner coordinates that exist and pass d(), and decoration
                        // coordinates. If any one is missing, the update is skipped silently.
                        if (session != null && state.b()) {
                            val innerCoordinates = currentLayout.b
                            if (innerCoordinates != null && innerCoordinates.d()) {
                                val decorationCoordinates = currentLayout.c
                                if (decorationCoordinates != null) {
                                    val transform = k0.e0_2(innerCoordinates, 19)
                                    val visibleBounds = c1.m0_2.a(innerCoordinates)
                                    val decorationBounds = innerCoordinates.y(decorationCoordinates, false)
                                    // Only the session that is still active gets the update
                                    if (session.a.b.get() == session) {
                                        // All six fields are written whenever the session is
                                        // current, but a() runs only if d or c is set.
                                        val update = (session.b as e3.c0_2).l
                                        update.i = textFieldValue
                                        update.k = offsetMapping
                                        update.j = currentLayout.a
                                        update.l = transform
                                        update.m = visibleBounds
                                        update.n = decorationBounds
                                        if (update.d || update.c) {
                                            update.a()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            4 -> { // List content: header item followed by the items
                val scope = receiver as t0.x_2
                val onItem = fourth as Function1<*, *>
                // The header is emitted before the items, so it shows even for an empty list,
                // where size is 0.
                val header = HeaderItemContent(
                    second as HeaderState,
                    third as Function1<*, *>,
                    this.flag,
                    onItem,
                    fifth as Function1<*, *>
                )
                q2.f_2.i(scope, s1.p_2(-1342595914, header, true))
                val list = first as List<*>
                val size = list.size
                val key = ItemKey(list, 13)
                val itemContent = ItemContentLambda(list, onItem, 3)
                q2.f_2.k(scope, size, key, s1.p_2(-1513123713, itemContent, true), 4)
            }
            else -> { // Grid content
                // The same receiver is later cast to u0.k_2 for the repeated items, so it must
                // implement both types.
                val scope = receiver as u0.h0_2
                val onAction = second as Function1<*, *>
                val gridState = third as GridState
                q2.f_2.j(
                    scope,
                    SenderScreenLambda.firstItemSpan,
                    s1.p_2(1988731321, TopItemContent(onAction, gridState), true),
                    5
                )
                val secondItem = SecondItemContent(gridState, onAction, fourth as Context, 1)
                q2.f_2.j(scope, SenderScreenLambda.secondItemSpan, s1.p_2(1272341744, secondItem, true), 5)

                val currentList = first as List<*>
                // An empty list leaves only the two top items, and flag is then ignored. A list of
                // 3 with flag true gives the two top items, a title, 3 items and a footer.
                if (!currentList.isEmpty()) {
                    q2.f_2.j(scope, SenderScreenLambda.titleSpan, PermissionsScreenNode.titleContent, 5)
                    val onItem = fifth as Function1<*, *>
                    val itemSpan = SenderScreenLambda.itemSpan
                    val n = currentList.size
                    val span = ItemSpanLambda(itemSpan, currentList, 19)
                    val itemContent = ItemContentLambda(currentList, onItem, 11)
                    val content = s1.p_2(699646206, itemContent, true)
                    val gridScope = scope as u0.k_2
                    gridScope.n(n, null, null, span, content)
                    if (flag) {
                        val footer = androidx.compose.foundation.layout.f_2(onAction, 1)
                        q2.f_2.j(gridScope, SenderScreenLambda.footerSpan, s1.p_2(-935093585, footer, true), 5)
                    }
                }
            }
        }
    }
}
