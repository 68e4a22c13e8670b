package app.ui.helpers

import android.os.Handler
import androidx.compose.foundation.layout.e_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.r1_2
import androidx.emoji2.text.t_2
import androidx.navigation.q0_2
import app.threading.h_2
import com.brabedor.datatransferapp.filesharing.R
import d2.r_2
import kotlin.coroutines.Continuation
import app.animation.q1_2
import p0.d1_2
import p0.y_2
import app.ui.layout.a1_2
import app.ui.layout.b1_2
import app.ui.layout.g_2
import app.ui.layout.i_2
import app.share.ui.k_2
import app.tiles.e0_2
import app.tiles.h0_2
import w1.j_2
import yq.m_2

/**
 * Volatile makes a handler set on one thread visible to others.
 */
@Volatile
@JvmField
var mainHandler: Handler? = null

const val NO_FLAGS = 0

@JvmField
val sharedInstance = v00.a_2()

// White point chromaticities (x, y)
@JvmField
val whitePointC = r_2(0.31006f, 0.31616f)

@JvmField
val whitePointD50 = r_2(0.34567f, 0.3585f)

@JvmField
val whitePointD60 = r_2(0.32168f, 0.33767f)

@JvmField
val whitePointD65 = r_2(0.31271f, 0.32902f)

// D50 white point as XYZ
@JvmField
val whitePointD50Xyz = floatArrayOf(0.964212f, 1.0f, 0.825188f)

@JvmField
val defaultHolder = m_2(4)

@JvmField
val NO_DECISION = t_2("NO_DECISION", 3)

/** Vertically scrolling list. */
@Composable
fun VerticalList(
    modifier: w1.m_2 = j_2,
    state: e0_2 = h0_2.a(),
    contentPadding: a1_2 = b1_2(0f, 0f, 0f, 0f),
    reverseLayout: Boolean = false,
    verticalArrangement: i_2 = if (!reverseLayout) s0.l_2.c else s0.l_2.d,
    horizontalAlignment: w1.a_2 = vb.a_2.p,
    flingBehavior: d1_2 = q1_2.a().let { decay -> remember(decay) { y_2(decay) } },
    userScrollEnabled: Boolean = true,
    content: (Any?) -> Unit,
) {
    // This passes true here and false in HorizontalList, and it passes null for the alignment and
    // arrangement of the other axis.
    wd.a_2.Y(
        modifier,
        state,
        contentPadding,
        reverseLayout,
        true,
        flingBehavior,
        userScrollEnabled,
        0,
        horizontalAlignment,
        verticalArrangement,
        null,
        null,
        content,
    )
}

/** Horizontally scrolling list. */
@Composable
fun HorizontalList(
    modifier: w1.m_2 = j_2,
    state: e0_2 = h0_2.a(),
    contentPadding: a1_2 = b1_2(0f, 0f, 0f, 0f),
    reverseLayout: Boolean = false,
    horizontalArrangement: g_2 = if (!reverseLayout) s0.l_2.a else s0.l_2.b,
    verticalAlignment: w1.b_2 = vb.a_2.m,
    flingBehavior: d1_2 = q1_2.a().let { decay -> remember(decay) { y_2(decay) } },
    userScrollEnabled: Boolean = true,
    content: (Any?) -> Unit,
) {
    wd.a_2.Y(
        modifier,
        state,
        contentPadding,
        reverseLayout,
        false,
        flingBehavior,
        userScrollEnabled,
        0,
        null,
        null,
        verticalAlignment,
        horizontalArrangement,
        content,
    )
}

/**
 * Returns the reusable continuation parked in a dispatched continuation when it can be reset,
 * otherwise a new one wrapping [continuation].
 */
fun claimCancellableContinuation(continuation: Continuation<*>): k_2 {
    // Only a dispatched continuation has a slot to reuse from, so anything else always gets a new
    // instance.
    if (continuation !is xy.i_2) {
        return k_2(1, continuation)
    }
    var claimed: k_2?
    while (true) {
        val claimUpdater = xy.i_2.j
        val current = claimUpdater.get(continuation)
        val claimedMarker = h_2.p
        // An empty slot is marked as claimed, and nothing is reused, so a new instance is created
        // at the end.
        if (current == null) {
            claimUpdater.set(continuation, claimedMarker)
            claimed = null
            break
        }
        if (current is k_2) {
            var swapped: Boolean
            while (true) {
                // The compare-and-set is retried only while the slot still holds the same value.
                // If another thread changed it, the outer loop reads the slot again.
                if (claimUpdater.compareAndSet(continuation, current, claimedMarker)) {
                    swapped = true
                    break
                }
                if (claimUpdater.get(continuation) !== current) {
                    swapped = false
                    break
                }
            }
            if (swapped) {
                claimed = current
                break
            }
            continue
        }
        // A slot holding the claim marker or a Throwable is read again until it changes. Any other
        // value is an error.
        if (current !== claimedMarker && current !is Throwable) {
            throw IllegalStateException("Inconsistent state $current")
        }
    }
    if (claimed != null) {
        val stateUpdater = k_2.i
        val state = stateUpdater.get(claimed)
        // A completed state that still holds a resume token cannot be reused
        if (state is sy.t_2 && state.d != null) {
            claimed.p()
        } else {
            // Both fields are reset before the claimed instance is handed out again.
            k_2.h.set(claimed, 536870911)
            stateUpdater.set(claimed, sy.b_2.b)
            return claimed
        }
    }
    return k_2(2, continuation)
}

@Composable
fun NavHostScaffold(
    navigator: tq.h_2 = os.b_2.r1(),
    navHostController: q0_2,
    content: @Composable (Any?) -> Unit,
) {
    // The navigator is added to the controller before the scaffold that uses it is built.
    navHostController.v.a(navigator)
    wd.a_2.a0(
        navigator,
        null,
        z0.g_2.b(16),
        0.0f,
        0L,
        0L,
        0L,
    ) { content(it) }
}

@Composable
fun MediumHorizontalSpacer() {
    androidx.compose.foundation.layout.a_2.d(
        e_2.h(j_2, wd.a_2.Y0(R.dimen.medium)),
    )
}

@Composable
fun MediumVerticalSpacer() {
    androidx.compose.foundation.layout.a_2.d(
        e_2.t(j_2, wd.a_2.Y0(R.dimen.medium)),
    )
}

/** Returns the value stored for [key], or the fallback value when none is set. */
fun getOrDefaultValue(
    configuration: w2.j_2,
    key: w2.t_2,
): Any? {
    val fallback = r1_2.s
    val value = configuration.b.get(key)
    // The fallback is invoked only when the key is absent or mapped to null.
    return value ?: fallback.invoke()
}

fun buildTypePath(
    stackSize: Int,
    stackTypes: IntArray,
    stackNames: Array<String?>,
    pathIndices: IntArray,
): String {
    // The path starts at the root "$". For example, types [1, 3], index 2 and name "id" give
    // "$[2].id".
    val result = StringBuilder("$")
    for (i in 0 until stackSize) {
        // Type codes outside 1 to 5 add nothing to the path.
        when (stackTypes[i]) {
            1, 2 -> {
                // Indexed entries are written as [index].
                result.append('[')
                result.append(pathIndices[i])
                result.append(']')
            }
            3, 4 -> {
                // Named entries are written as .name; a missing name leaves only the dot.
                result.append('.')
                stackNames[i]?.let {
                    result.append(it)
                }
            }
            5 -> {
                result.append('.')
                stackNames[i]?.let {
                    result.append(it)
                }
            }
        }
    }
    return result.toString()
}
