/*
 * Composes content into an h_2 host that is built once and then kept, and emits a layout node
 * whose modifier and policy store bounds and layoutDirection into that host. hostContent works out
 * which of its three arguments changed and skips when none did. Otherwise it reads view, density,
 * tag and direction from the composer, builds or reuses the host, registers effects on it and
 * emits the node. It ends by storing a restart lambda.
 */
package app.compose3

import android.view.View

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.a1_2
import androidx.compose.ui.platform.s1_2

import app.compose.lambda.y_2

import app.compose3.h_2

import java.util.UUID

import k1.m0_2
import k1.n0_2
import app.ui.state.o0_2

import app.dispatch4.s_2

import o3.q_2

/**
 * hostContent casts the value read for this key to String, so anything provided here must be a
 * String.
 */
@JvmField
val LocalTag: m0_2 = a0.b_2.g0(d.e_2.B)

// Hosts the content in a separate layout window, tracking its placement and direction.
fun hostContent(
    onDismiss: Function0<Unit>?,
    properties: q_2,
    content: Function2<Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val impl = composer as Composer
    impl.U(-707851182)
    val dismissDefaulted = defaults and 1
    var dirty: Int
    var dismiss: Function0<Unit>? = onDismiss
    if (dismissDefaulted != 0) {
        // Each argument has a 3-bit group in changed (0xe, 0x70, 0x380). A defaulted argument gets
        // 6, 0x30 or 0x180; an empty group gets 4 when impl.i or impl.g returns true, else 2.
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (impl.i(onDismiss)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (impl.g(properties)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (impl.i(content)) 256 else 128)
    }
    // 146 is 2+16+128, every group at its 2 value. When all three arguments come out that way, and
    // impl.A() agrees, impl.O() skips the body.
    if ((dirty and 0x2db) == 146 && impl.A()) {
        impl.O()
    } else {
        if (dismissDefaulted != 0) {
            dismiss = null
        }
        val view = impl.l(a1_2.f) as View
        val density = impl.l(s1_2.e) as k3.b_2
        val tag = impl.l(LocalTag) as String
        val layoutDirection = impl.l(s1_2.k) as k3.l_2
        val parent = y.d_2.c0(impl)
        val currentContent = b0.h_2.p0(content, impl)
        val composeUUID = a0.b_2.g1(arrayOfNulls<Any>(0), null, d.e_2.A, impl, 6) as UUID

        impl.T(-492369756)
        // A new h_2 is built only while the slot still holds v00.a_2.m, so later values of
        // dismiss, view or density never reach its constructor.
        var cached = impl.J()
        if (cached === v00.a_2.m) {
            val created = h_2(dismiss, view, density, properties, composeUUID)
            val wrapped = androidx.compose.foundation.layout.c_2(4, created, currentContent)
            val composable = s1.p_2(580081703, wrapped, true)
            created.setParentCompositionContext(parent)
            created.w.value = composable
            created.x = true
            impl.e0(created)
            cached = created
        }
        impl.s(false)
        val composeView = cached as h_2

        n0_2.a(composeView, y_2(1, composeView, dismiss, tag, layoutDirection), impl)
        n0_2.e(o0_2(1, composeView, dismiss, tag, layoutDirection), impl)
        n0_2.a(properties, s_2(13, composeView, properties), impl)

        val modifier = androidx.compose.ui.layout.a_2.j(Modifier.Companion, SizeUpdateAction(composeView, 0))
        val policy = ChildLayoutPolicy(0, composeView, layoutDirection)

        impl.T(-1323940314)
        val compositeKey = impl.P
        val locals = impl.o()
        val factory = r2.h_2.b
        val skippable = androidx.compose.ui.layout.a_2.i(modifier)
        // If impl.a is not a k1.d_2, y.d_2.N() runs and a NullPointerException is thrown.
        if (impl.a !is k1.d_2) {
            y.d_2.N()
            throw NullPointerException()
        }
        impl.W()
        if (impl.O) {
            impl.n(factory)
        } else {
            impl.h0()
        }
        sy.n0_2.f1(impl, policy, r2.h_2.e)
        sy.n0_2.f1(impl, locals, r2.h_2.d)
        val setCompositeKey = r2.h_2.f
        if (impl.O || impl.J() != compositeKey) {
            a0.a_2.v(compositeKey, impl, compositeKey, setCompositeKey)
        }
        skippable.invoke(SkippableUpdater(impl), impl, 0)
        impl.T(2058660585)
        // These close, innermost first, the groups opened by T(2058660585), W() and
        // T(-1323940314); each open needs its matching close in this order.
        impl.s(false)
        impl.s(true)
        impl.s(false)
    }
    val scope = impl.u()
    if (scope != null) {
        // The restart lambda gets dismiss after defaulting, so a defaulted dismiss is replayed as
        // null.
        scope.d = v0.s_2(dismiss, properties, content, changed, defaults, 4)
    }
}
