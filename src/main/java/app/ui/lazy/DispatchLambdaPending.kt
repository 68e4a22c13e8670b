package app.ui.lazy
/*
 * DispatchLambda's kinds other than invoke's kinds 19, 20, 22, 24, 25 and 26 (moved unchanged, so that the
 * built kinds build: 19, the clone sender dashboard's step on to the sending screen, 20, its permission
 * request, 22, a receiving screen row's tap, 24, a destination's route or the clone receiver's start,
 * 25, a storage home module's selection, and 26, a video's opening). Nothing in the build builds the
 * kinds left here (their builders, SetupRequest, SenderDashboardCollector and CollectProgressLambda,
 * are out of the build): Compose internals under R8's names, the sender dashboard's selection of
 * another generation (21: applySelection, isProcessing) and the receiving screen's controller (23);
 * kept out (not-in-build.txt, README).
 */

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import app.apptypenav.AppTypeArgType
import app.context.ContextHolder
import app.contract.Destination
import app.core.contract.ReceiverConnectionScreen
import app.core.contract.SenderTransferringDataScreen
import app.encoding.UrlEncoder
import app.events.ItemSelected
import app.format.units.Capability
import net.valnelor.AndroidImageHelper
import app.install.TransferRoute
import app.items.Item
import app.json.JsonHelper
import app.navigation.LaunchIntent
import app.navigation.Navigate
import app.options.Option
import app.permissionnav.PermissionArrayType
import app.reflect.ListTypeKey
import app.routing.Routes
import app.screen.ScreenAction
import app.screen.ScreenEvent
import app.selection.SelectionState
import transfer2.UiState
import app.transfer3.ServiceResult
import com.zalrozo.beam.clone.presentation.activity.CloneTransferActivity
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenArgs
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Each branch casts first and second to the types that kind expects, so a mismatched pair
     * throws ClassCastException. Branches wrapped in execute yield Unit; the others yield the
     * value they build.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val content = (first as State<*>).value as u0.k_2
            val state = second as u0.q0_2
            val keyIndexMap = v0.q0_2(state.a.e.value as IntRange, content)
            u0.o_2(state, content, keyIndexMap)
        }
        1 -> {
            val content = (first as State<*>).value as w0.r_2
            val state = second as w0.i0_2
            val keyIndexMap = v0.q0_2(state.e.f.value as IntRange, content)
            w0.t_2(state, content, keyIndexMap)
        }
        2 -> {
            // Returns first when it is non-null; otherwise derives a value from second, or null if
            // x0() or g() returns null.
            val bounds = first as b2.d_2?
            bounds ?: (second as x0.f_2).x0()?.g()?.let { y.d_2.i(b2.c_2.b, d00.CoroutineFactories.f0(it)) }
        }
        3 -> execute {
            val newValue = first as TextFieldValue
            val state = second as MutableState<Any?>
            // Writes only when b differs as judged by TextRange.a, or when c differs, so an equal
            // value is never written back.
            if (!TextRange.a(newValue.b, (state.value as TextFieldValue).b) ||
                newValue.c != (state.value as TextFieldValue).c
            ) {
                state.value = newValue
            }
        }
        4 -> {
            val event = first as a1.o2_2
            val site = second as e3.m_2
            event.u.invoke(e3.l_2(site.e))
            true
        }
        5 -> {
            val manager = first as c1.u0_2
            val size = ((second as MutableState<*>).value as IntSize).a
            val position = manager.i()
            // Center of the handle's line, or unspecified when the position is too far from the line
            val offset: Long = if (position != null) {
                val text = manager.d?.a?.a
                if (text == null || text.length == 0) {
                    b2.c_2.d
                } else {
                    val handle = manager.n.value as a1.v0_2?
                    val mapped = if (handle == null) -1 else c1.x0_2.`$EnumSwitchMapping$0`[handle.ordinal]
                    if (mapped != -1) {
                        val rawOffset = if (mapped == 1 || mapped == 2) {
                            (manager.k().b shr 32).toInt()
                        } else if (mapped == 3) {
                            TextRange.c(manager.k().b)
                        } else {
                            // Reached for any mapped value other than -1, 1, 2 or 3.
                            throw NoWhenBranchMatchedException()
                        }
                        val layoutResult = manager.d?.d()
                        if (layoutResult != null) {
                            val annotatedText = manager.d?.a?.a
                            if (annotatedText != null) {
                                // Keeps the mapped offset inside 0..length so it can be looked up
                                // as a line.
                                val transformed = manager.b.m(rawOffset).coerceIn(0, annotatedText.length)
                                val x = b2.c_2.c(layoutResult.d(position.a))
                                val layout = layoutResult.a
                                val line = layout.g(transformed)
                                val lineLeft = layout.i(line)
                                val lineRight = layout.j(line)
                                // Line left and right may come in either order, so the bounds are
                                // taken with min and max.
                                val clampedX = x.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                                // Half of the high 32 bits of size is the tolerance: with a value
                                // of 40 and a line spanning 0..100, x = 130 clamps to 100, and 30
                                // > 20 gives unspecified.
                                if (abs(x - clampedX) > (size shr 32).toInt() / 2) {
                                    b2.c_2.d
                                } else {
                                    val top = layout.l(line)
                                    // The y value is halfway between layout.l(line) and
                                    // layout.e(line); 20 and 50 give 35.
                                    sy.n0_2.A(clampedX, (layout.e(line) - top) / 2 + top)
                                }
                            } else {
                                b2.c_2.d
                            }
                        } else {
                            b2.c_2.d
                        }
                    } else {
                        b2.c_2.d
                    }
                }
            } else {
                b2.c_2.d
            }
            b2.c_2(offset)
        }
        6 -> execute { Composer.b(first as Composer, null, null) }
        7 -> execute {
            val set = first as m1.b_2<*>
            val target = second as k1.v_2
            val values = set.c
            // Only the first set.b entries of set.c are read; a null among them throws on !!.
            for (index in 0 until set.b) {
                target.z(values[index]!!)
            }
        }
        8 -> execute { (first as z1.c_2).r.invoke(second as z1.d_2) }
        10 -> execute {
            val handler = first as r2.t0_2
            val placementScope = handler.a().m?.j ?: y8.b_2.B0(handler.a).placementScope
            val request = second as r2.r0_2
            val layerBlock = request.C
            // Without a layer block the request's D and E go straight to Placeable.PlacementScope.e. With one, D is
            // added to the current position component by component: current (10, 5) and delta (3,
            // -2) give (13, 3).
            if (layerBlock == null) {
                Placeable.PlacementScope.e(handler.a(), request.D, request.E)
            } else {
                val placeable = handler.a()
                val delta = request.D
                val scale = request.E
                val current = placeable.g
                val deltaY = k3.i_2.c(delta)
                placeable.d0(
                    y.d_2.g((delta shr 32).toInt() + (current shr 32).toInt(), k3.i_2.c(current) + deltaY),
                    scale,
                    layerBlock
                )
            }
        }
        11 -> execute { (first as r2.k1_2).v0(second as c2.q_2) }
        12 -> {
            val folder = first as Context
            val pref = second as w4.a_2
            // The file name is pref.a plus the suffix, so "settings" becomes
            // "settings.preferences_pb".
            u6.f_2.N0(folder, "${pref.a}.preferences_pb")
        }
        13 -> execute {
            z8.CoroutineLaunch.C(
                sy.o1_2.b,
                (xy.t_2.a as ty.d_2).g,
                null,
                androidx.lifecycle.q_2(first as androidx.lifecycle.q0_2, second as androidx.lifecycle.w0_2, null),
                2
            )
        }
        14 -> execute { (first as androidx.navigation.compose.DialogNavigator).popBackStack(second as androidx.navigation.NavBackStackEntry, false) }
        15 -> execute {
            val tracker = (first as r6.d_2).a
            val listener = second as r6.b_2
            // Removal and the emptiness check share the tracker.c lock, so tracker.d() runs only
            // for the call that removed the last listener.
            synchronized(tracker.c) {
                if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                    tracker.d()
                }
            }
        }
        16 -> execute { (first as (Any?) -> Any?).invoke((second as MutableState<*>).value) }
        17 -> execute { (first as (Any?) -> Any?).invoke((second as Option).value) }
        18 -> execute { (first as (Any?) -> Any?).invoke(ItemSelected((second as Item).id)) }
        21 -> execute {
            (first as SenderDashboardViewModel).apply {
                SenderDashboardViewModel.applySelection(this, second as SelectionState)
                // Processing is cleared only after the selection has been applied.
                isProcessing = false
            }
        }
        23 -> execute { (first as ReceiverTransferringDataScreenViewModel).controller.submit((second as ServiceResult).value) }
        27 -> execute { (first as (Any?) -> Any?).invoke(second as ScreenEvent) }
        else -> execute { (first as (Any?) -> Any?).invoke(second as ScreenAction) }
    }

    /**
     * Runs the action in place and makes the branch evaluate to Unit.
     */
    private inline fun execute(action: () -> Unit) {
        action()
    }
}
