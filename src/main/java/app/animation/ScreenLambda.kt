/*
 * Replays a deferred call to animated content (kind 0), a top app bar (kind 1) or navigation
 * content (any other kind, set to 2) when invoked with a Composer. Each constructor spreads its
 * arguments over the same generic slots in its own order. render casts the slots back and forwards
 * the stored changed flags with bit 0 set, so each constructor's slot order must match its branch.
 */
package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.q0_2
import foundation.Insets
import layout.ContentAlignment
import material.TopBarColors
import material.TopBars
import recompose.Flags
import routes.HostEngine
import routes.RouteGraph
import routes.StartRoute
import shared.Shared
import support.Values
import ui.color.ScreenComposables
import kotlin.jvm.internal.Lambda

class ScreenLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {

    /**
     * Set only by the constructors: 2 for navigation content, 0 for animated content and 1 for the
     * top bar.
     */
    val kind: Int
    /**
     * Holds the route graph, the animated content's target value or the title composable,
     * depending on kind.
     */
    val target: Any?
    val modifier: Modifier?
    val option: Any?
    val style: Any?
    val extra: Any?
    val block: Any?
    val lambda: Function<*>?
    val changedFlags: Int
    val defaultFlags: Int

    /**
     * Kind 2: start route, engine and q0_2 go to option, style and extra; the builder goes to
     * block and the calls builder to lambda.
     */
    constructor(
        graph: RouteGraph,
        modifier: Modifier?,
        startRoute: StartRoute,
        engine: HostEngine,
        navController: q0_2,
        builder: Function3<*, *, *, *>,
        callsBuilder: Function1<*, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        kind = 2
        target = graph
        this.modifier = modifier
        option = startRoute
        style = engine
        extra = navController
        block = builder
        lambda = callsBuilder
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Kind 0: transitionSpec goes to lambda and contentKey to option, while the label lands in
     * extra and the alignment in style.
     */
    constructor(
        data: Any?,
        modifier: Modifier?,
        transitionSpec: Function1<*, *>,
        contentAlignment: ContentAlignment,
        label: String,
        contentKey: Function1<*, *>,
        content: Function4<*, *, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        kind = 0
        target = data
        this.modifier = modifier
        lambda = transitionSpec
        style = contentAlignment
        extra = label
        option = contentKey
        block = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Kind 1 has no block argument and stores null there. lambda carries the navigation icon and
     * option carries the actions.
     */
    constructor(
        title: Function2<*, *, *>,
        modifier: Modifier?,
        navigationIcon: Function2<*, *, *>,
        actions: Function3<*, *, *, *>,
        insets: Insets,
        colors: TopBarColors,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        kind = 1
        target = title
        this.modifier = modifier
        lambda = navigationIcon
        option = actions
        style = insets
        extra = colors
        block = null
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    // The passed flags are not read; the stored flags are forwarded instead.
    fun render(composer: Composer, flags: Int) {
        // Any kind except 0 and 1 reaches the navigation branch, whose casts match only the kind-2
        // constructor.
        when (kind) {
            0 -> {
                ScreenComposables.AnimatedContent(
                    target, modifier, lambda as Function1<*, *>, style as ContentAlignment, extra as String,
                    option as Function1<*, *>, block as Function4<*, *, *, *, *>, composer,
                    Flags.updateChangedFlags(changedFlags or 1), defaultFlags
                )
            }

            1 -> {
                val title = target as Function2<*, *, *>
                val navigationIcon = lambda as Function2<*, *, *>
                val actions = option as Function3<*, *, *, *>
                val insets = style as Insets
                val colors = extra as TopBarColors
                // block is null for this kind and is handed to Values.consume before the bar is
                // drawn.
                Values.consume(block)
                TopBars.TopAppBar(
                    title, modifier, navigationIcon, actions, insets, colors, composer,
                    Flags.updateChangedFlags(changedFlags or 1), defaultFlags
                )
            }

            else -> {
                Shared.NavigationContent(
                    target as RouteGraph, modifier, option as StartRoute, style as HostEngine, extra as q0_2,
                    block as Function3<*, *, *, *>, lambda as Function1<*, *>, composer,
                    Flags.updateChangedFlags(changedFlags or 1), defaultFlags
                )
            }
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
