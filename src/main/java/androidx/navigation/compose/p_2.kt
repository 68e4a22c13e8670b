/*
 * Wraps a composable call as a two-argument function. Invoking it forwards the captured
 * controller, graph, modifier, alignment and four transition functions to xu.ChangedFlags.c. It
 * also passes the composer from p1, changed with its lowest bit forced on through Y, and
 * defaultFlags.
 */
package androidx.navigation.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.n0_2
import androidx.navigation.q0_2

/**
 * All three kinds make the same call to xu.ChangedFlags.c with the captured arguments. p2 is not read.
 */
class p_2(
    @JvmField val navController: q0_2,
    @JvmField val graph: n0_2,
    @JvmField val modifier: Modifier?,
    @JvmField val contentAlignment: w1.c_2?,
    @JvmField val enterTransition: Function1<*, *>?,
    @JvmField val exitTransition: Function1<*, *>?,
    @JvmField val popEnterTransition: Function1<*, *>?,
    @JvmField val popExitTransition: Function1<*, *>?,
    @JvmField val changed: Int,
    @JvmField val defaultFlags: Int,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch ors 1 into this copy, so changed 0 reaches Y as 1 and changed 6 reaches it
        // as 7.
        val i = changed
        // Because the branches are identical, any Int value of kind behaves the same.
        when (kind) {
            0 -> {
                // p1 is cast to a nullable Composer, so a null p1 is passed through while a
                // non-Composer value throws ClassCastException.
                xu.ChangedFlags.c(
                    navController,
                    graph,
                    modifier,
                    contentAlignment,
                    enterTransition,
                    exitTransition,
                    popEnterTransition,
                    popExitTransition,
                    p1 as Composer?,
                    xu.ChangedFlags.Y(i or 1),
                    defaultFlags
                )
            }

            1 -> {
                xu.ChangedFlags.c(
                    navController,
                    graph,
                    modifier,
                    contentAlignment,
                    enterTransition,
                    exitTransition,
                    popEnterTransition,
                    popExitTransition,
                    p1 as Composer?,
                    xu.ChangedFlags.Y(i or 1),
                    defaultFlags
                )
            }
            else -> {
                xu.ChangedFlags.c(
                    navController,
                    graph,
                    modifier,
                    contentAlignment,
                    enterTransition,
                    exitTransition,
                    popEnterTransition,
                    popExitTransition,
                    p1 as Composer?,
                    xu.ChangedFlags.Y(i or 1),
                    defaultFlags
                )
            }

        }
        // Unit is returned whichever branch ran, so callers get nothing back from c.
        return Unit
    }

}
