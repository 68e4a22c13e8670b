/*
 * Acts as one two-argument function whose behaviour is chosen by kind, with mask, content and
 * padding cast to different types for each kind. Kinds 1, 3 and 4, and any kind outside 0 to 4,
 * route invoke to render, which emits Compose content. That content is one of four things: a
 * colored wrapper around an inner lambda, a call into s1_2.a, an info card with icon, HTML text
 * and button, or a remembered callback passed to e2_2.a. Kind 0 computes lazy grid cell sizes and
 * positions from constraints and padding. Kind 2 derives a threshold value from an anchor map.
 */
package app.ui.lazy

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.j1_2
import androidx.compose.ui.platform.s1_2
import androidx.compose.ui.platform.v2_2
import card.InfoCard
import app.flow2.e2_2
import app.flow2.m8_2
import app.ui2.a3_2
import kotlin.jvm.internal.Lambda
import app.ui.layout.i1_2
import app.ui.layout.k1_2
import app.ui.lazy.c_2
import app.ui.lazy.j0_2

/**
 * The three Any? fields change type with kind and are cast at use. For kind 0 they are
 * PaddingValues, c_2 and s0.g_2; for kind 2 an anchor map, a Function2 and k3.b_2; for kind 4 an
 * InfoCard, a Modifier and a Function0. A mismatched kind and field type fails with
 * ClassCastException at the first cast.
 */
class ComposableContentLambda(
    @JvmField val mask: Any?,
    @JvmField val content: Any?,
    @JvmField val padding: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Builds a kind 1 instance, putting paddingValues in mask, colorState in content and body in
     * padding, the order in which render's kind 1 branch casts them.
     */
    constructor(colorState: MutableState, paddingValues: PaddingValues, body: Function3<*, *, *, *>) : this(
        paddingValues, colorState, body, 1,
    )

    /**
     * Dispatches on kind like invoke does; any kind other than 1, 3 and 4 falls to the else
     * branch. changed is the Int that invoke converts from its second argument.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun render(composer: Composer, changed: Int) {
        val zero: Int = 0
        val kind = this.kind
        val padding = this.padding
        val mask = this.mask
        val content = this.content
        when (kind) {
            1 -> {
                // Masking with 0xb keeps bits 0, 1 and 3, and impl.A() is consulted only when the
                // result is exactly 2; if A() returns true, O() runs and nothing is emitted. For
                // example, changed = 2 gives 2 and takes the check, while changed = 3 or 10 gives
                // 3 or 10 and always emits.
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // content must be an State whose value is a Color. mask and padding are handed to
                // the inner lambda in that order, and 48 is the change-flag argument.
                a0.b_2.l(
                    d1.g0_2.a.b(Color.c(((content as State).value as Color).a)),
                    y.d_2.v(composer, -1699085201, d1.z_2(mask as PaddingValues, padding as Function3<*, *, *, *>, 1)),
                    composer,
                    48,
                )
                return
            }

            3 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // mask, content and padding must be an AndroidComposeView, a j1_2 and a Function2,
                // and 72 is passed as the final flag argument.
                s1_2.a(mask as AndroidComposeView, content as j1_2, padding as Function2<*, *, *>, composer, 72)
                return
            }

            4 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                val base = Modifier.Companion
                val fill: FillElement = androidx.compose.foundation.layout.e_2.c
                val endPadding = 16f
                val verticalPadding = 10f
                val rowModifier = androidx.compose.foundation.layout.a_2.p(fill, 4f, verticalPadding, endPadding, verticalPadding)
                val rowAlignment = vb.a_2.n
                val card = mask as InfoCard
                val buttonModifier = content as Modifier
                val onClick = padding as Function0<*>
                val impl = composer as Composer

                // Outer row: icon, text column and button
                impl.T(693286680)
                val rowPolicy: MeasurePolicy = i1_2.a(s0.l_2.a, rowAlignment, impl)
                impl.T(-1323940314)
                val rowHash = impl.P
                val rowLocals: CompositionLocalMap = impl.o()
                val nodeFactory: a3_2 = r2.h_2.b
                val rowContent: s1.p_2 = androidx.compose.ui.layout.a_2.i(rowModifier)
                // The applier test runs once and is reused for all three nested layouts. If impl.a
                // is not a k1.d_2, y.d_2.N() is called and a NullPointerException is thrown before
                // any node is created.
                val validApplier = impl.a is k1.d_2
                if (!validApplier) {
                    y.d_2.N()
                    throw NullPointerException()
                }
                impl.W()
                if (impl.O) {
                    impl.n(nodeFactory)
                } else {
                    impl.h0()
                }
                val setMeasurePolicy: i1.w_2 = r2.h_2.e
                sy.n0_2.f1(impl, rowPolicy, setMeasurePolicy)
                val setLocals: i1.w_2 = r2.h_2.d
                sy.n0_2.f1(impl, rowLocals, setLocals)
                val setHash: i1.w_2 = r2.h_2.f
                // a0.a_2.v runs only when impl.O is true or when impl.J() differs from the hash
                // read at the start of this layout block.
                if (impl.O || impl.J() != rowHash) {
                    a0.a_2.v(rowHash, impl, rowHash, setHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, rowContent, impl, zero, 2058660585)
                val rowScope = k1_2.a
                // The icon modifier chains base through e_2.p with 50, then a_2.f with the card's
                // color combined with its alpha and shape z0.g_2.a, then a_2.m with 12;
                // card.iconRes is resolved through u6.f_2.s1 for the image call below.
                val iconModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.f(
                        androidx.compose.foundation.layout.e_2.p(base, 50f),
                        Color.b(card.color, card.alpha),
                        z0.g_2.a,
                    ),
                    12f,
                )
                androidx.compose.foundation.a_2.c(u6.f_2.s1(card.iconRes, impl), null, iconModifier, null, null, 0.0f, null, impl, 56, 120)
                val columnModifier = androidx.compose.foundation.layout.a_2.q(
                    q2.f_2.G(rowScope, base, 1.0f), endPadding, 0.0f, 0.0f, 0.0f, 14,
                )
                val columnSpacing: s0.h_2 = s0.l_2.g(8f)

                // Column holding the text row
                impl.T(-483455358)
                // The column repeats the row's sequence: keyed groups, hash and locals read,
                // applier test, n or h0, then writes through the same three setters.
                val columnPolicy: MeasurePolicy = s0.v_2.a(columnSpacing, vb.a_2.p, impl)
                impl.T(-1323940314)
                val columnHash = impl.P
                val columnLocals: CompositionLocalMap = impl.o()
                val columnContent: s1.p_2 = androidx.compose.ui.layout.a_2.i(columnModifier)
                if (!validApplier) {
                    y.d_2.N()
                    throw NullPointerException()
                }
                impl.W()
                if (impl.O) {
                    impl.n(nodeFactory)
                } else {
                    impl.h0()
                }
                sy.n0_2.f1(impl, columnPolicy, setMeasurePolicy)
                sy.n0_2.f1(impl, columnLocals, setLocals)
                if (impl.O || impl.J() != columnHash) {
                    a0.a_2.v(columnHash, impl, columnHash, setHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, columnContent, impl, zero, 2058660585)
                val textRowModifier = androidx.compose.foundation.layout.e_2.g(base)
                val textArrangement: s0.f_2 = s0.l_2.g

                // Inner row with the HTML text
                impl.T(693286680)
                val textRowPolicy: MeasurePolicy = i1_2.a(textArrangement, vb.a_2.m, impl)
                impl.T(-1323940314)
                val textRowHash = impl.P
                val textRowLocals: CompositionLocalMap = impl.o()
                val textRowContent: s1.p_2 = androidx.compose.ui.layout.a_2.i(textRowModifier)
                if (!validApplier) {
                    y.d_2.N()
                    throw NullPointerException()
                }
                impl.W()
                if (impl.O) {
                    impl.n(nodeFactory)
                } else {
                    impl.h0()
                }
                sy.n0_2.f1(impl, textRowPolicy, setMeasurePolicy)
                sy.n0_2.f1(impl, textRowLocals, setLocals)
                if (impl.O || impl.J() != textRowHash) {
                    a0.a_2.v(textRowHash, impl, textRowHash, setHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, textRowContent, impl, zero, 2058660585)
                // On API 24 and above, the text resource is converted by l4.f_2.e. Below 24, the
                // single-argument Html.fromHtml is used, which the DEPRECATION suppression covers.
                // Both paths pass the Spanned to y8.b_2.W under their own group key and finish
                // with impl.s(false).
                val sdk = Build.VERSION.SDK_INT
                val textRes = card.textRes
                if (sdk >= 24) {
                    impl.T(237350971)
                    val spanned: Spanned = l4.f_2.e(sy.n0_2.j1(textRes, impl))
                    y8.b_2.W(spanned, null, impl, 8, 2)
                    impl.s(false)
                } else {
                    impl.T(237351304)
                    val text = sy.n0_2.j1(textRes, impl)
                    val spanned: Spanned = if (sdk >= 24) {
                        i4.c_2.a(text, 0)
                    } else {
                        Html.fromHtml(text)
                    }
                    y8.b_2.W(spanned, null, impl, 8, 2)
                    impl.s(false)
                }
                // The three B calls match the three layout blocks opened above; two come here and
                // the third follows the button.
                a0.a_2.B(impl, false, true, false, false)
                a0.a_2.B(impl, false, true, false, false)
                val buttonShape: z0.f_2 = z0.g_2.b(5f)
                // onClick comes from padding and the modifier from content, sized through e_2.a
                // with 70 and 25. The shape uses 5f, and the button's content lambda is built from
                // the card by m0.h_2.
                y8.b_2.i(
                    onClick,
                    androidx.compose.foundation.layout.e_2.a(buttonModifier, 70f, 25f),
                    false,
                    null,
                    null,
                    buttonShape,
                    null,
                    null,
                    null,
                    y.d_2.v(impl, -750096329, m0.h_2(card, 9)),
                    impl,
                    805306368,
                    476,
                )
                a0.a_2.B(impl, false, true, false, false)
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
                val impl = composer as Composer
                impl.T(-1578715666)
                // The callback for e2_2.a is built by t0.p_2 from mask, content and padding and
                // stored with impl.e0. It is rebuilt only when impl.g reports true for callback or
                // keyboard, or when impl.J() returns v00.a_2.m.
                val callback = mask as Function1<*, *>
                val callbackChanged = impl.g(callback)
                val keyboard = content as v2_2
                // The non-short-circuit or makes impl.g run for keyboard even when callback
                // already returned true.
                val invalid = callbackChanged or impl.g(keyboard)
                val state = padding as MutableState
                var remembered = impl.J()
                if (invalid || remembered === v00.a_2.m) {
                    remembered = t0.p_2(callback, keyboard, state, 9)
                    impl.e0(remembered)
                }
                val onClick = remembered as Function0<*>
                impl.s(false)
                e2_2.a(onClick, null, false, null, gb.h_2.a, impl, 24576, 14)
                return
            }
        }
    }

    /**
     * Kinds 1, 3 and 4, and any value outside 0 to 4, forward to render with p1 as Composer and p2
     * converted to Int, returning Unit; only kinds 0 and 2 return a computed value.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val padding = this.padding
        val content = this.content
        val mask = this.mask
        when (kind) {
            0 -> {
                val density = p1 as k3.b_2
                val constraints = (p2 as k3.a_2).a
                // Kind 0 throws when k3.a_2.h yields Int.MAX_VALUE, because the available width
                // below is derived from that value; padding sides are always read for Ltr.
                if (k3.a_2.h(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                val paddingValues = mask as PaddingValues
                val direction = k3.l_2.Ltr
                val startPadding = androidx.compose.foundation.layout.a_2.g(paddingValues, direction)
                val horizontalPadding = androidx.compose.foundation.layout.a_2.f(paddingValues, direction) + startPadding
                // Example: a width of 1080 with a padding total that density.D turns into 96
                // leaves availableWidth 984, which cells.a splits into sizes using the arrangement
                // spacing, also passed through density.D.
                val availableWidth = k3.a_2.h(constraints) - density.D(horizontalPadding)
                val cells = content as c_2
                val arrangement = padding as s0.g_2
                val sizes = cells.a(density, availableWidth, density.D(arrangement.a())).toIntArray()
                // positions gets one slot per size and is filled in place by arrangement.c; j0_2
                // then returns both arrays together.
                val positions = IntArray(sizes.size)
                arrangement.c(density, availableWidth, sizes, direction, positions)
                return j0_2(sizes, positions)
            }

            1 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }

            2 -> {
                val from = (p1 as Number).toFloat()
                val to = (p2 as Number).toFloat()
                // getValue throws NoSuchElementException when either float key is absent from the
                // map. The content function turns the two looked-up values into an m8_2, whose a
                // receives density and the original floats.
                val anchors = mask as Map<Any?, Any?>
                val fromValue = anchors.getValue(from)
                val toValue = anchors.getValue(to)
                val threshold = (content as Function2<Any?, Any?, Any?>).invoke(fromValue, toValue)
                val density = padding as k3.b_2
                return (threshold as m8_2).a(density, from, to)
            }

            3 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }

            4 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }

            else -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
