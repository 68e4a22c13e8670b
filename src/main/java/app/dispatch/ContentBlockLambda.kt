/*
 * Packs the arguments of several composable calls into one object and, when called with a Composer
 * and changed bits, renders the call that mode selects. Each secondary constructor stores its two
 * payload values in content and action and fixes mode at 0, 3, 4 or 5; modes 1 and 2 come only
 * from the primary constructor. render casts content and action to the types its branch expects,
 * so the payload must match the mode. Modes 3 and 4 build their layouts inline and may return
 * early without emitting anything, while the other modes forward to a single composable.
 */
package app.dispatch

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import common.CommonComposables
import compose.ComposeUtils
import detail.DetailState
import grid.GridContent
import host.ModeOneHost
import screens.DetailComposables
import shared.ScreenComposables
import app.dispatch.ComposeStateHolder
import theme.AppDimens
import views.ViewFinder

/**
 * flags is forwarded as changed bits in modes 0, 1, 2 and 5, is handed to GridContent in mode 3,
 * and becomes the CountHeader argument in mode 4.
 */
class ContentBlockLambda(
    val enabled: Boolean,
    val content: Any?,
    val action: Any?,
    val flags: Int,
    val mode: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Mode 4 stores holder in content and onSelect in action. The row built in render reads them
     * only when enabled is false.
     */
    constructor(flags: Int, enabled: Boolean, holder: ComposeStateHolder, onSelect: Function1<*, *>) :
        this(enabled, holder, onSelect, flags, 4)

    /**
     * Mode 3 swaps the order on storage: items land in content and text in action, and render
     * casts them back as List and String.
     */
    constructor(text: String, items: List<*>, flags: Int, enabled: Boolean) :
        this(enabled, items, text, flags, 3)

    /**
     * Mode 0 stores modifier and onClick, which render later casts to Modifier and Function0<Unit>
     * for ViewFinder.ActionBox.
     */
    constructor(modifier: Modifier, onClick: Function0<*>, enabled: Boolean, flags: Int) :
        this(enabled, modifier, onClick, flags, 0)

    /**
     * Mode 5 has no branch of its own, so the else branch renders it. The else branch also takes
     * any value above 4, or below 0, that is given to the primary constructor.
     */
    constructor(state: DetailState, enabled: Boolean, onClick: Function0<*>, flags: Int) :
        this(enabled, state, onClick, flags, 5)

    /**
     * Casts to function types check only the raw Function interface, so a lambda with the wrong
     * parameter types fails only when it is called. Plain casts such as content as Modifier throw
     * ClassCastException at once.
     */
    @Suppress("UNCHECKED_CAST")
    fun render(composer: Composer, changed: Int) {
        val modifierCompanion = Modifier.Companion
        when (mode) {
            0 -> {
                // flags or 1 sets the lowest bit before ComposeUtils.updateChangedFlags: flags 6
                // is passed as 7, and 7 stays 7. Modes 1, 2 and 5 use the same expression.
                ViewFinder.ActionBox(
                    content as Modifier, action as Function0<Unit>, enabled, composer,
                    ComposeUtils.updateChangedFlags(flags or 1),
                )
                return
            }
            1 -> {
                // Only the primary constructor reaches this branch, with mode 1. content must be a
                // j3.h_2 and action a ContentHandler.
                ModeOneHost.HostContent(
                    enabled, content as j3.h_2, action as ContentHandler, composer,
                    ComposeUtils.updateChangedFlags(flags or 1),
                )
                return
            }
            2 -> {
                // Also reached only through the primary constructor. action is cast to
                // Function1<Any?, Unit> for ScreenComposables.ToggleContent.
                ScreenComposables.ToggleContent(
                    enabled, content as u0.q0_2, action as Function1<Any?, Unit>, composer,
                    ComposeUtils.updateChangedFlags(flags or 1),
                )
                return
            }
            3 -> {
                // Masking changed with 0xb keeps bits 0, 1 and 3. The branch calls O() and returns
                // with nothing emitted only when the result is exactly 2 and skipping.A() returns
                // true. For changed 6 the masked value is 2; for changed 3 it is 3, and rendering
                // goes on.
                if ((changed and 0xb) == 2) {
                    val skipping = composer as Composer
                    if (skipping.A()) {
                        skipping.O()
                        return
                    }
                }
                // GridContent receives the text, list, flags and enabled values captured here,
                // wrapped through ViewFinder.wrapComposable.
                val fill: FillElement = androidx.compose.foundation.layout.e_2.c
                val list = content as List<*>
                val text = action as String
                androidx.compose.foundation.layout.a_2.a(
                    fill, null, false,
                    ViewFinder.wrapComposable(composer, -1620530756, GridContent(text, list, flags, enabled)),
                    composer, 3078, 6,
                )
                return
            }
            4 -> {
                // Same skip test as in mode 3, applied before any layout node is started.
                if ((changed and 0xb) == 2) {
                    val skipping = composer as Composer
                    if (skipping.A()) {
                        skipping.O()
                        return
                    }
                }
                // The padding values come from AppDimens: edgePadding, and edgePadding plus
                // spacing. With edgePadding 16 and spacing 8 the call receives 16 and 24.
                val rowModifier = androidx.compose.foundation.layout.e_2.g(
                    androidx.compose.foundation.layout.a_2.n(
                        modifierCompanion,
                        AppDimens.current(composer).edgePadding,
                        AppDimens.current(composer).edgePadding + AppDimens.current(composer).spacing,
                    )
                )
                val rowArrangement = s0.l_2.g
                val bottom = vb.a_2.n
                val stateHolder = content as ComposeStateHolder
                val onSelect = action as Function1<Any?, Unit>
                val impl = composer as Composer
                impl.T(693286680)
                val rowPolicy = s0.i1_2.a(rowArrangement, bottom, impl)
                impl.T(-1323940314)
                val rowHash = impl.P
                val rowLocals = impl.o()
                val factory = r2.h_2.b
                val rowContent = androidx.compose.ui.layout.a_2.i(rowModifier)
                // Computed once and reused by all three nested layouts in this branch. Whenever it
                // is false, ViewFinder.failInvalidApplier runs before the throw.
                val validApplier = impl.a is k1.d_2
                if (!validApplier) {
                    ViewFinder.failInvalidApplier()
                    throw NullPointerException()
                }
                impl.W()
                if (impl.O) {
                    impl.n(factory)
                } else {
                    impl.h0()
                }
                val setMeasurePolicy = r2.h_2.e
                sy.n0_2.f1(impl, rowPolicy, setMeasurePolicy)
                val setLocals = r2.h_2.d
                sy.n0_2.f1(impl, rowLocals, setLocals)
                val setHash = r2.h_2.f
                // a0.a_2.v runs only when impl.O is set or impl.J() differs from the rowHash read
                // above; otherwise the hash step is skipped.
                if (impl.O || impl.J() != rowHash) {
                    a0.a_2.v(rowHash, impl, rowHash, setHash)
                }
                a0.a_2.w(0, rowContent, SkippableUpdater(impl), impl, 2058660585)
                // Weighted header column, followed by the action column.
                val rowScope = s0.k1_2.a
                // The header and action columns both take AppDimens spacing. They differ in the
                // values held in start and end and in their modifiers.
                val headerArrangement = s0.l_2.g(AppDimens.current(impl).spacing)
                val start = vb.a_2.p
                val headerModifier = q2.f_2.G(rowScope, modifierCompanion, 1.0f)
                impl.T(-483455358)
                val headerPolicy = s0.v_2.a(headerArrangement, start, impl)
                impl.T(-1323940314)
                val headerHash = impl.P
                val headerLocals = impl.o()
                val headerContent = androidx.compose.ui.layout.a_2.i(headerModifier)
                if (!validApplier) {
                    ViewFinder.failInvalidApplier()
                    throw NullPointerException()
                }
                impl.W()
                if (impl.O) {
                    impl.n(factory)
                } else {
                    impl.h0()
                }
                sy.n0_2.f1(impl, headerPolicy, setMeasurePolicy)
                sy.n0_2.f1(impl, headerLocals, setLocals)
                if (impl.O || impl.J() != headerHash) {
                    a0.a_2.v(headerHash, impl, headerHash, setHash)
                }
                a0.a_2.w(0, headerContent, SkippableUpdater(impl), impl, 2058660585)
                // flags is passed here as the CountHeader argument, not as changed bits.
                CommonComposables.CountHeader(flags, impl, 0)
                impl.s(false)
                impl.s(true)
                impl.s(false)
                impl.s(false)
                // The action column repeats the header column's steps, reusing factory and the
                // setters taken from r2.h_2 earlier.
                val actionsArrangement = s0.l_2.g(AppDimens.current(impl).spacing)
                val end = vb.a_2.q
                val actionsModifier = androidx.compose.foundation.layout.e_2.x(modifierCompanion, null, 3)
                impl.T(-483455358)
                val actionsPolicy = s0.v_2.a(actionsArrangement, end, impl)
                impl.T(-1323940314)
                val actionsHash = impl.P
                val actionsLocals = impl.o()
                val actionsContent = androidx.compose.ui.layout.a_2.i(actionsModifier)
                if (!validApplier) {
                    ViewFinder.failInvalidApplier()
                    throw NullPointerException()
                }
                impl.W()
                if (impl.O) {
                    impl.n(factory)
                } else {
                    impl.h0()
                }
                sy.n0_2.f1(impl, actionsPolicy, setMeasurePolicy)
                sy.n0_2.f1(impl, actionsLocals, setLocals)
                if (impl.O || impl.J() != actionsHash) {
                    a0.a_2.v(actionsHash, impl, actionsHash, setHash)
                }
                a0.a_2.w(0, actionsContent, SkippableUpdater(impl), impl, 2058660585)
                // enabled selects the placeholder. Only when it is false do stateHolder and
                // onSelect reach StateContent, so the holder goes unused while enabled is true.
                if (enabled) {
                    impl.T(1874060384)
                    CommonComposables.LoadingPlaceholder(impl, 0)
                    impl.s(false)
                } else {
                    impl.T(1874060441)
                    CommonComposables.StateContent(stateHolder, onSelect, impl, 8)
                    impl.s(false)
                }
                a0.a_2.B(impl, false, true, false, false)
                a0.a_2.B(impl, false, true, false, false)
                return
            }
            else -> {
                // Handles mode 5 and any other unlisted value. content must be a DetailState, or
                // the cast throws.
                DetailComposables.DetailContent(
                    content as DetailState,
                    enabled,
                    action as Function0<Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(flags or 1),
                )
                return
            }
        }
    }

    /**
     * Lets the instance be passed wherever a (Composer, Int) -> Unit is expected; all the work
     * happens in render.
     */
    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
