/*
 * Captures the arguments of one of four composable calls in shared generic slots and replays that
 * call when invoked with a composer. Each public constructor fixes kind and decides which argument
 * lands in function, modifier, flag and first through sixth. render casts the slots back in the
 * order that matches its kind. Slot meaning differs per kind, so a constructor and its render
 * branch must be changed together.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.ui2.c3_2
import app.ui2.k0_2
import app.ui2.n_2
import app.ui2.o_2
import app.ui2.r_2
import kotlin.jvm.internal.Lambda

// 按 kind 把捕获的参数转发给对应的可组合函数。
class MultiContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val function: Function<*>?,
    @JvmField val modifier: Modifier?,
    @JvmField val flag: Boolean,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Kind 2: onClick becomes function. Shape, colors, elevation and border fill first to fourth,
     * content goes to fifth and interactionSource to sixth.
     */
    constructor(
        onClick: Function0<*>?,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: o_2?,
        elevation: r_2?,
        border: o0.v_2?,
        interactionSource: r0.m_2?,
        content: Function3<*, *, *, *>?,
        changed: Int,
        defaults: Int,
    ) : this(2, onClick, modifier, enabled, shape, colors, elevation, border, content, interactionSource, changed, defaults)

    /**
     * Kind 0: onClick becomes function. Text fills first, the leading and trailing icons fill
     * second and third, and colors, contentPadding and interactionSource fill fourth to sixth.
     */
    constructor(
        text: Function2<*, *, *>?,
        onClick: Function0<*>?,
        modifier: Modifier?,
        leadingIcon: Function2<*, *, *>?,
        trailingIcon: Function2<*, *, *>?,
        enabled: Boolean,
        colors: k0_2?,
        contentPadding: s0.a1_2?,
        interactionSource: r0.m_2?,
        changed: Int,
        defaults: Int,
    ) : this(0, onClick, modifier, enabled, text, leadingIcon, trailingIcon, colors, contentPadding, interactionSource, changed, defaults)

    /**
     * Kind 3: onDismiss becomes function. State, items, onSelect, onChange, config and itemContent
     * fill first to sixth in that order.
     */
    constructor(
        state: pi.h_2?,
        items: List<*>?,
        flag: Boolean,
        onSelect: Function1<*, *>?,
        onDismiss: Function0<*>?,
        onChange: Function1<*, *>?,
        modifier: Modifier?,
        config: ki.a_2?,
        itemContent: Function4<*, *, *, *, *>?,
        changed: Int,
        defaults: Int,
    ) : this(3, onDismiss, modifier, flag, state, items, onSelect, onChange, config, itemContent, changed, defaults)

    /**
     * Kind 1: actions becomes function and sixth is null. Title, navigationIcon, textStyle,
     * windowInsets and colors fill first to fifth.
     */
    constructor(
        modifier: Modifier?,
        title: Function2<*, *, *>?,
        textStyle: TextStyle?,
        centered: Boolean,
        navigationIcon: Function2<*, *, *>?,
        actions: Function3<*, *, *, *>?,
        windowInsets: s0.s1_2?,
        colors: c3_2?,
        changed: Int,
        defaults: Int,
    ) : this(1, actions, modifier, centered, title, navigationIcon, textStyle, windowInsets, colors, null, changed, defaults)

    /**
     * Every branch passes changed with its lowest bit set through xu.ChangedFlags.Y. The incoming
     * changedFlags value is not used.
     */
    fun render(composer: Composer?, changedFlags: Int) {
        // Only the kind-3 constructor produces a kind outside 0 to 2, so the last branch serves
        // that constructor.
        when (kind) {
            0 -> sy.n0_2.o(
                first as Function2<*, *, *>?, function as Function0<*>?, modifier,
                second as Function2<*, *, *>?, third as Function2<*, *, *>?, flag, fourth as k0_2?,
                fifth as s0.a1_2?, sixth as r0.m_2?, composer, xu.ChangedFlags.Y(changed or 1), defaults
            )
            1 -> {
                // Here sixth is always null, because the kind-1 constructor stores null in it.
                a0.a_2.z(sixth)
                n_2.a(
                    modifier, first as Function2<*, *, *>?, third as TextStyle?, flag,
                    second as Function2<*, *, *>?, function as Function3<*, *, *, *>?, fourth as s0.s1_2?,
                    fifth as c3_2?, composer, xu.ChangedFlags.Y(changed or 1), defaults
                )
            }
            2 -> y.d_2.c(
                function as Function0<*>?, modifier, flag, first as Shape?, second as o_2?,
                third as r_2?, fourth as o0.v_2?, sixth as r0.m_2?, fifth as Function3<*, *, *, *>?,
                composer, xu.ChangedFlags.Y(changed or 1), defaults
            )
            else -> a0.b_2.h(
                first as pi.h_2?, second as List<*>?, flag, third as Function1<*, *>?,
                function as Function0<*>?, fourth as Function1<*, *>?, modifier, fifth as ki.a_2?,
                sixth as Function4<*, *, *, *, *>?, composer, xu.ChangedFlags.Y(changed or 1), defaults
            )
        }
    }

    /**
     * p1 is cast to Composer?. A p2 that is not a Number throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        render(p1 as Composer?, (p2 as Number).toInt())
        return Unit
    }
}
