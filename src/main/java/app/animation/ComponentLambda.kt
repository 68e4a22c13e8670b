/*
 * Replays a deferred call to one of five composables when invoked with a Composer. Each
 * constructor fixes kind and spreads its arguments over the same generic slots, in an order that
 * differs per kind. render switches on kind, casts the slots back and calls the matching
 * composable, passing the stored changed flags with bit 0 set and the stored default flags
 * unchanged. A constructor and its render branch must agree on which slot holds which argument, or
 * the casts fail during composition.
 */
package app.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.q0_2
import callbacks.ScreenCallbacks
import config.ScreenConfig
import content.ContentScreens
import foundation.HorizontalScope
import foundation.VerticalScope
import graphics.ColorTint
import images.Images
import main.MainScreens
import measure.Scaling
import options.ScreenOptions
import recompose.Flags
import settings.ScreenSettings
import state.ScreenState
import visibility.Visibility
import kotlin.jvm.internal.Lambda

class ComponentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Chooses the render branch: 0 and 1 come from the first constructor and 2, 3 and 4 from the
     * others. Any value above 3 falls to the image branch.
     */
    val kind: Int
    /**
     * Holds the row or column scope for kinds 0 and 1, the q0_2 argument for kinds 2 and 3, and
     * the untyped image model for kind 4.
     */
    val data: Any?
    val enabled: Boolean
    val modifier: Modifier?
    val description: Any?
    val extra: Any?
    val label: Any?
    val content: Any?
    val changedFlags: Int
    /**
     * Forwarded unchanged on every branch, whereas changedFlags is ORed with 1 first; for example,
     * stored changed flags of 6 reach Flags.updateChangedFlags as 7.
     */
    val defaultFlags: Int

    /**
     * The caller picks kind here. It must be 0 with a HorizontalScope or 1 with a VerticalScope,
     * because other pairings fail the casts in render.
     */
    constructor(
        data: Any?,
        enabled: Boolean,
        modifier: Modifier?,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String,
        body: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.data = data
        this.enabled = enabled
        this.modifier = modifier
        description = enter
        extra = exit
        this.label = label
        content = body
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Kind 2 keeps state, config, options and callbacks in description, extra, label and content.
     */
    constructor(
        modifier: Modifier?,
        navController: q0_2,
        state: ScreenState,
        config: ScreenConfig,
        options: ScreenOptions,
        enabled: Boolean,
        callbacks: ScreenCallbacks,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        kind = 2
        this.modifier = modifier
        data = navController
        description = state
        extra = config
        label = options
        this.enabled = enabled
        content = callbacks
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Kind 3 shares its first slots with kind 2 but stores settings in label and options in
     * content, so its branch reads those slots as different types.
     */
    constructor(
        modifier: Modifier?,
        navController: q0_2,
        state: ScreenState,
        config: ScreenConfig,
        settings: ScreenSettings,
        options: ScreenOptions,
        enabled: Boolean,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        kind = 3
        this.modifier = modifier
        data = navController
        description = state
        extra = config
        label = settings
        content = options
        this.enabled = enabled
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Kind 4 stores scaling in description and tint in extra. data may be any value, including
     * null, because that branch passes it through without a cast.
     */
    constructor(
        modifier: Modifier?,
        model: Any?,
        label: String,
        scaling: Scaling,
        tint: ColorTint,
        enabled: Boolean,
        body: Function2<*, *, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        kind = 4
        this.modifier = modifier
        data = model
        this.label = label
        description = scaling
        extra = tint
        this.enabled = enabled
        content = body
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    // The passed flags are not read; the stored flags are forwarded instead.
    fun render(composer: Composer, flags: Int) {
        // Each branch casts the slots to the types its constructor stored, and a mismatch throws
        // ClassCastException during composition.
        when (kind) {
            0 -> Visibility.AnimatedVisibilityInRow(
                data as HorizontalScope,
                enabled,
                modifier,
                description as EnterTransition,
                extra as ExitTransition,
                label as String,
                content as Function3<*, *, *, *>,
                composer,
                Flags.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            1 -> Visibility.AnimatedVisibilityInColumn(
                data as VerticalScope,
                enabled,
                modifier,
                description as EnterTransition,
                extra as ExitTransition,
                label as String,
                content as Function3<*, *, *, *>,
                composer,
                Flags.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            2 -> MainScreens.MainScreen(
                modifier,
                data as q0_2,
                description as ScreenState,
                extra as ScreenConfig,
                label as ScreenOptions,
                enabled,
                content as ScreenCallbacks,
                composer,
                Flags.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            3 -> ContentScreens.DetailScreen(
                modifier,
                data as q0_2,
                description as ScreenState,
                extra as ScreenConfig,
                label as ScreenSettings,
                content as ScreenOptions,
                enabled,
                composer,
                Flags.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            else -> Images.RemoteImage(
                modifier,
                data,
                label as String,
                description as Scaling,
                extra as ColorTint,
                enabled,
                content as Function2<*, *, *>,
                composer,
                Flags.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }

    /**
     * Function2 entry point; it delegates to render.
     */
    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
