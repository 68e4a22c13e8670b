/*
 * One Function2 class stands in for many small functions: kind, fixed at construction, picks the
 * body that invoke runs, and the companion builds a shared instance for most kinds when it is
 * loaded. invoke casts its two untyped arguments to what each kind needs. Kinds 0 to 17, except 4,
 * draw through Content and return Unit; kind 4 returns an item's id; 18 returns a one-element
 * list; 19 to 21 return an offset from offsetFor; 22 compares its arguments; the rest go to
 * createType. An argument of the wrong type throws ClassCastException at its cast.
 */
package app.mapping

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import app.sender.ui.ScreenActionLambda
import com.brabedor.datatransferapp.filesharing.R
import app.beam.selection.Content
import app.flow2.g4_2
import app.flow2.h2_2
import app.ui2.a3_2
import app.ui2.g0_2
import k1.p3_2
import kotlin.reflect.KClass
import kotlin.reflect.KType
import app.ui.screens.ScreenComposables
import app.share.ui.ShareUiHelpers
import ui.colors.AppColors
import app.ui3.TransitionSpecs
import app.tutorial.TutorialData
import typography.TextStyleType
import typography.TextWeight
import com.ironsource.sdk.mediation.R as IronR

/**
 * Shared holder for several small lambdas; [kind] selects which one runs.
 */
class PreviewLambdas(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    companion object {
        @JvmField val PreviewStart = PreviewLambdas(0)
        @JvmField val PreviewLoading = PreviewLambdas(1)
        @JvmField val PreviewEmpty = PreviewLambdas(2)
        @JvmField val PreviewError = PreviewLambdas(3)
        /**
         * Kind 4 is the only kind below 18 that invoke does not send to Content; it returns an id
         * instead.
         */
        @JvmField val PreviewSuccess = PreviewLambdas(4)
        @JvmField val PreviewDialog = PreviewLambdas(5)
        @JvmField val PreviewWarning = PreviewLambdas(6)
        @JvmField val PreviewDelete = PreviewLambdas(7)

        init {
            PreviewLambdas(8)
            PreviewLambdas(9)
        }

        @JvmField val PreviewDuplicate = PreviewLambdas(10)
        @JvmField val PreviewProgress = PreviewLambdas(11)
        @JvmField val PreviewMenu = PreviewLambdas(12)
        @JvmField val PreviewSheet = PreviewLambdas(13)
        @JvmField val PreviewFooter = PreviewLambdas(14)
        @JvmField val PreviewRow = PreviewLambdas(15)

        init {
            PreviewLambdas(16)
        }

        @JvmField val PreviewBanner = PreviewLambdas(17)
        @JvmField val PreviewCard = PreviewLambdas(18)
        @JvmField val PreviewList = PreviewLambdas(19)

        init {
            PreviewLambdas(20)
        }

        /**
         * Kind 21 is routed to offsetFor, which has no case for it and so returns 0.
         */
        @JvmField val PreviewHeader = PreviewLambdas(21)
        @JvmField val PreviewTitle = PreviewLambdas(22)
        @JvmField val PreviewFooterAlt = PreviewLambdas(23)
        @JvmField val PreviewTail = PreviewLambdas(24)
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Every kind above 22 reaches createType, which treats 23 on its own and every other kind
        // like 24.
        return when (kind) {
            0, 1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 -> {
                // Calls this class's Content method with the composer and change flags; the Unit
                // that follows makes every drawing kind return Unit.
                Content(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            4 -> {
                (p1 as Number).toInt()
                // Throws ClassCastException unless p2 is an app.beam.selection.Content; its
                // dataContent.id is the result.
                val item = p2 as Content
                item.dataContent.id
            }
            18 -> {
                // Throws ClassCastException unless p2 is a uq.t_2; the value from g() is wrapped
                // in a one-element list.
                val state = p2 as uq.t_2
                listOf(state.g())
            }
            // p1 must be an iy.l_2 and p2 an iy.c_2; kind 21 passes these casts but still gets 0.
            19, 20, 21 -> offsetFor(p1 as iy.l_2, p2 as iy.c_2)
            // Uses equals, so two nulls compare equal and give true.
            22 -> p1 == p2
            else -> createType(p1 as KClass<Any>, p2 as List<KType>)
        }
    }

    /**
     * Kind 23 returns the result of y8.w_2.M unchanged. Kind 24 passes a non-null result through
     * iz.ProvidesChecks.o0 and returns null as null.
     */
    fun createType(clazz: KClass<Any>, types: List<KType>): dz.b_2<*>? {
        return when (kind) {
            23 -> {
                // The `!!` throws NullPointerException when y8.w_2.Q returns null, so M is never
                // reached with a null list; kind 24 below makes the same check.
                val serializers = y8.w_2.Q(jz.b_2.a, types, true)!!
                y8.w_2.M(clazz, types, serializers)
            }
            else -> {
                val serializers = y8.w_2.Q(jz.b_2.a, types, true)!!
                val serializer = y8.w_2.M(clazz, types, serializers)
                if (serializer != null) iz.ProvidesChecks.o0(serializer) else null
            }
        }
    }

    /**
     * Casts item.a to t0.w_2 and reads its n. For example, e() = 100 and n = 40 give 30 for kind
     * 19 and 60 for kind 20. With e() = 101, integer division still gives 30 for kind 19.
     */
    fun offsetFor(layout: iy.l_2, item: iy.c_2): Int {
        return when (kind) {
            // Centers the item within the layout.
            19 -> (layout.e() + 0 - (item.a as t0.w_2).n) / 2 + 0
            // Aligns the item to the layout end.
            20 -> layout.e() - (item.a as t0.w_2).n
            else -> 0
        }
    }

    /**
     * Every kind starts with the same guard: when changed and 0xb equals 2 and impl.A() is true,
     * impl.O() is called. For example, changed 6 (0110 and 1011 = 0010) meets the mask, while 7
     * gives 3 and does not. Kinds 0, 3, 5, 12, 13 and 14 return after the guard either way and
     * make no other calls. Every other kind returns early only when the guard fired, and otherwise
     * goes on to its calls.
     */
    fun Content(composer: Composer, changed: Int) {
        // These three values are read before the branch and shared. center feeds the first
        // MeasurePolicy in kinds 1, 10 and 11, modifier starts every modifier chain, and zero is
        // the Int passed to each content call after a layout is set up.
        val center = vb.a_2.h
        val modifier = Modifier.Companion
        val zero: Int = 0
        when (kind) {
            0 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                    }
                }
                return
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // The chain applies from the innermost call outwards: a_2.o with 16f, then e_2.g,
                // then draw a_2.b with z0.g_2.b(20f), then foundation a_2.g with Color.d, then
                // a_2.m with 30f.
                val boxModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.g(
                        androidx.compose.ui.draw.a_2.b(
                            androidx.compose.foundation.layout.e_2.g(
                                androidx.compose.foundation.layout.a_2.o(modifier, 16f, 0.0f, 2)
                            ),
                            z0.g_2.b(20f)
                        ),
                        Color.d
                    ),
                    30f
                )
                val impl = composer as Composer
                // First of two nested layouts. Its MeasurePolicy comes from a0.a_2.u with center,
                // and the key (impl.P) and locals (impl.o()) are read before impl.W(), so they
                // reflect the state before this layout starts.
                val boxPolicy: MeasurePolicy = a0.a_2.u(impl, 733328855, center, false, impl, -1323940314)
                val boxKey = impl.P
                val boxLocals: CompositionLocalMap = impl.o()
                val factory: a3_2 = r2.h_2.b
                val boxContent: s1.p_2 = androidx.compose.ui.layout.a_2.i(boxModifier)
                // Checked once and reused for both layouts in this kind; when impl.a is not a
                // k1.d_2, y.d_2.N() is called before going on.
                val validApplier = impl.a is k1.d_2
                if (!validApplier) {
                    y.d_2.N()
                }
                impl.W()
                // Exactly one of impl.n(factory) or impl.h0() runs for each layout, chosen by the
                // impl.O flag.
                if (impl.O) {
                    impl.n(factory)
                } else {
                    impl.h0()
                }
                val setPolicy: i1.w_2 = r2.h_2.e
                // Policy and locals go through ShareUiHelpers.f1 with the setter values r2.h_2.e
                // and r2.h_2.d on every pass, unlike the key below.
                ShareUiHelpers.f1(impl, boxPolicy, setPolicy)
                val setLocals: i1.w_2 = r2.h_2.d
                ShareUiHelpers.f1(impl, boxLocals, setLocals)
                val setKey: i1.w_2 = r2.h_2.f
                // The key is written only when impl.O is true or impl.J() differs from the key
                // read at the start, so a later pass with an unchanged key makes no a0.a_2.v call.
                if (impl.O || impl.J() != boxKey) {
                    a0.a_2.v(boxKey, impl, boxKey, setKey)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, boxContent, impl, zero, 2058660585)
                val horizontalAlignment: w1.e_2 = vb.a_2.q
                impl.T(-483455358)
                // The second layout sits inside the first. Its policy comes from s0.v_2.a with
                // s0.l_2.c and vb.a_2.q, between impl.T calls with fixed numbers, and it reuses
                // factory, the setter values and validApplier.
                val columnPolicy: MeasurePolicy = s0.v_2.a(s0.l_2.c, horizontalAlignment, impl)
                impl.T(-1323940314)
                val columnKey = impl.P
                val columnLocals: CompositionLocalMap = impl.o()
                val columnContent: s1.p_2 = androidx.compose.ui.layout.a_2.i(modifier)
                if (!validApplier) {
                    y.d_2.N()
                }
                impl.W()
                if (impl.O) {
                    impl.n(factory)
                } else {
                    impl.h0()
                }
                ShareUiHelpers.f1(impl, columnPolicy, setPolicy)
                ShareUiHelpers.f1(impl, columnLocals, setLocals)
                if (impl.O || impl.J() != columnKey) {
                    a0.a_2.v(columnKey, impl, columnKey, setKey)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, columnContent, impl, zero, 2058660585)
                val progressModifier = androidx.compose.foundation.layout.e_2.p(modifier, 48f)
                // g4_2.a gets AppColors.colorPrimary and a modifier from e_2.p(modifier, 48f); the
                // text below is the IronR.string.please_wait resource resolved through
                // ShareUiHelpers.j1.
                g4_2.a(0.0f, 0, 54, 28, AppColors.colorPrimary, 0L, impl, progressModifier)
                iz.ProvidesChecks.A(null, impl, 0, 1)
                wd.a_2.Z(0, 0, 0, 0, 253, 0L, 0L, impl, null, null,
                    ShareUiHelpers.j1(IronR.string.please_wait, impl))
                // One a0.a_2.B call for each of the two layouts set up above; kind 10, which has a
                // single layout, makes one call.
                a0.a_2.B(impl, false, true, false, false)
                a0.a_2.B(impl, false, true, false, false)
                return
            }
            2 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // Tints ic_cross with the dark_grey resource colour. The else branch uses the same
                // drawable with 0L in this position and 12 instead of 4 as the last argument.
                h2_2.a(u6.f_2.s1(R.drawable.ic_cross, composer), null, null,
                    b0.h_2.J(R.color.dark_grey, composer), composer, 56, 4)
                return
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                    }
                }
                return
            }
            5 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                    }
                }
                return
            }
            6 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                val icon: g2.e_2 = il.l_2.P()
                val localColors: p3_2 = i1.u_2.a
                // Passes i1.u_2.a to composer.l, casts the result to i1.s_2 and uses its o value
                // as the fourth argument; a result of any other type throws ClassCastException.
                g0_2.b(icon, null, null, ((composer as Composer).l(localColors) as i1.s_2).o, composer, 48, 4)
                return
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // The colour is the constant Color.i, unlike the resource colours used in kinds 2
                // and 15.
                g0_2.a(u6.f_2.s1(R.drawable.ic_delete, composer), null, null,
                    Color.i, composer, 3128, 4)
                return
            }
            8 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // Kinds 8 and 9 differ only in the fifth argument (false here, true there), the
                // action lambda, the TransitionSpecs value and the two trailing flag numbers.
                ScreenComposables.StyledText(null, "Duplicate", TextStyleType.H6, TextWeight.BOLD, false, 0, null,
                    ScreenActionLambda.duplicateAction, null, null, TransitionSpecs.duplicateSpec, composer,
                    12586416, 6, 881)
                return
            }
            9 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // The selected form: true in the fifth position, with selectedDuplicateAction and
                // selectedDuplicateSpec.
                ScreenComposables.StyledText(null, "Duplicate", TextStyleType.H6, TextWeight.BOLD, true, 0, null,
                    ScreenActionLambda.selectedDuplicateAction, null, null, TransitionSpecs.selectedDuplicateSpec,
                    composer, 12610992, 6, 865)
                return
            }
            10 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                val impl = composer as Composer
                // A single layout set up like the first one in kind 1, but its content comes from
                // the plain Modifier.Companion and the applier check is made inline.
                val boxPolicy: MeasurePolicy = a0.a_2.u(impl, 733328855, center, false, impl, -1323940314)
                val boxKey = impl.P
                val boxLocals: CompositionLocalMap = impl.o()
                val factory: a3_2 = r2.h_2.b
                val boxContent: s1.p_2 = androidx.compose.ui.layout.a_2.i(modifier)
                if (impl.a !is k1.d_2) {
                    y.d_2.N()
                }
                impl.W()
                if (impl.O) {
                    impl.n(factory)
                } else {
                    impl.h0()
                }
                ShareUiHelpers.f1(impl, boxPolicy, r2.h_2.e)
                ShareUiHelpers.f1(impl, boxLocals, r2.h_2.d)
                val setKey: i1.w_2 = r2.h_2.f
                if (impl.O || impl.J() != boxKey) {
                    a0.a_2.v(boxKey, impl, boxKey, setKey)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, boxContent, impl, zero, 2058660585)
                // The ic_drop_down drawable gets a 15f size modifier wrapped by foundation a_2.m
                // with ScreenActionLambda.themeAction, plus li.d_2(15).
                ShareUiHelpers.s(R.drawable.ic_drop_down,
                    androidx.compose.foundation.a_2.m(androidx.compose.foundation.layout.e_2.p(modifier, 15f), false,
                        ScreenActionLambda.themeAction, 7), null, null, null, null, 0, li.d_2(15), null, null,
                    impl, 0, 6, 892)
                a0.a_2.B(impl, false, true, false, false)
                return
            }
            11 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // spacing 20f feeds both a_2.o and z0.g_2.b, where kind 1 uses 16f and 20f. The
                // colour comes from the IronR.color.white resource rather than Color.d.
                val spacing = 20f
                val boxModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.g(
                        androidx.compose.ui.draw.a_2.b(
                            androidx.compose.foundation.layout.e_2.g(
                                androidx.compose.foundation.layout.a_2.o(modifier, spacing, 0.0f, 2)
                            ),
                            z0.g_2.b(spacing)
                        ),
                        b0.h_2.J(IronR.color.white, composer)
                    ),
                    30f
                )
                val impl = composer as Composer
                val boxPolicy: MeasurePolicy = a0.a_2.u(impl, 733328855, center, false, impl, -1323940314)
                val boxKey = impl.P
                val boxLocals: CompositionLocalMap = impl.o()
                val factory: a3_2 = r2.h_2.b
                val boxContent: s1.p_2 = androidx.compose.ui.layout.a_2.i(boxModifier)
                if (impl.a !is k1.d_2) {
                    y.d_2.N()
                }
                impl.W()
                if (impl.O) {
                    impl.n(factory)
                } else {
                    impl.h0()
                }
                ShareUiHelpers.f1(impl, boxPolicy, r2.h_2.e)
                ShareUiHelpers.f1(impl, boxLocals, r2.h_2.d)
                val setKey: i1.w_2 = r2.h_2.f
                if (impl.O || impl.J() != boxKey) {
                    a0.a_2.v(boxKey, impl, boxKey, setKey)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, boxContent, impl, zero, 2058660585)
                // ShareUiHelpers.H is the only content of this layout.
                ShareUiHelpers.H(null, impl, 0, 1)
                // These four flags match, in order, the false, true, false, false that a0.a_2.B
                // receives after each layout in kinds 1 and 10.
                impl.s(false)
                impl.s(true)
                impl.s(false)
                impl.s(false)
                return
            }
            12 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                    }
                }
                return
            }
            13 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                    }
                }
                return
            }
            14 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                    }
                }
                return
            }
            15 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // Unlike kind 2 and the else branch, the modifier slot is filled here (a 16f
                // size), the colour is the blue resource and the last argument is 0.
                val iconModifier = androidx.compose.foundation.layout.e_2.p(modifier, 16f)
                h2_2.a(u6.f_2.s1(R.drawable.ic_forward_arrow_small, composer),
                    null, iconModifier, b0.h_2.J(R.color.blue, composer), composer, 440, 0)
                return
            }
            16 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // The modifier passes Modifier.Companion through foundation a_2.g with Color.d,
                // the same call kind 1 makes. TutorialData gets three drawable ids followed by the
                // title and description strings.
                ScreenComposables.DialogHeader(
                    androidx.compose.foundation.a_2.g(modifier, Color.d),
                    TutorialData(
                        R.drawable.ic_connection_request,
                        R.drawable.ic_warning_red,
                        R.drawable.ic_pin_rect_bottom,
                        "Title",
                        "Some Random Description. kasjhdla laksjl lakjf lkadjf lakdfn " +
                                "lkadjflkajf lakdfjlkdaf lakdjfl"
                    ),
                    composer, 6, 0
                )
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // Reached by kind 17 and by any other kind not handled above.
                h2_2.a(u6.f_2.s1(R.drawable.ic_cross, composer), null, null, 0L,
                    composer, 56, 12)
                return
            }
        }
    }
}
