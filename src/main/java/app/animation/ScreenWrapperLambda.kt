/*
 * Replays a deferred call to AnimatedVisibility (kind 0), an IconButton (kind 1) or ContentScreen
 * (any other kind, set to 2) when invoked with a Composer. The constructors place arguments into
 * shared slots whose names do not fit every kind. render casts each slot back to the type its
 * constructor stored and forwards the stored changed flags with bit 0 set.
 */
package app.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.q0_2
import callbacks.ScreenCallbacks
import config.ScreenConfig
import content.ContentScreens
import options.ScreenOptions
import recompose.Flags
import state.ScreenState
import visibility.Visibility
import widgets.Widgets
import kotlin.jvm.internal.Lambda

class ScreenWrapperLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    val kind: Int
    /**
     * Holds the Modifier for kinds 0 and 1 but the ScreenState for kind 2, which render casts
     * accordingly.
     */
    val modifier: Any?
    val content: Any?
    val content2: Any?
    val label: Any?
    val enabled: Boolean
    /**
     * Holds the trailing content lambda for kinds 0 and 1 and the callbacks for kind 2.
     */
    val extra: Any?
    val changedFlags: Int
    val defaultFlags: Int

    /**
     * Kind 2: config, q0_2 and options go to content, content2 and label.
     */
    constructor(
        state: ScreenState,
        config: ScreenConfig,
        navController: q0_2,
        options: ScreenOptions,
        enabled: Boolean,
        callbacks: ScreenCallbacks,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        kind = 2
        modifier = state
        content = config
        content2 = navController
        label = options
        this.enabled = enabled
        extra = callbacks
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Kind 1: onClick goes to content, colors to content2 and the interaction source to label.
     */
    constructor(
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Boolean,
        colors: ButtonColors,
        interactionSource: InteractionSource,
        body: Function2<*, *, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        kind = 1
        content = onClick
        this.modifier = modifier
        this.enabled = enabled
        content2 = colors
        label = interactionSource
        extra = body
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Kind 0: the visibility flag is stored in enabled, and the enter and exit transitions go to
     * content and content2.
     */
    constructor(
        visible: Boolean,
        modifier: Modifier?,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String,
        body: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        kind = 0
        enabled = visible
        this.modifier = modifier
        content = enter
        content2 = exit
        this.label = label
        extra = body
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    // The passed flags are not read; the stored flags are forwarded instead.
    fun render(composer: Composer, flags: Int) {
        // Kinds other than 0 and 1 take the ContentScreen branch, whose casts match only the
        // kind-2 constructor; any other slot layout throws ClassCastException there.
        when (kind) {
            0 -> Visibility.AnimatedVisibility(
                enabled,
                modifier as Modifier?,
                content as EnterTransition,
                content2 as ExitTransition,
                label as String,
                extra as Function3<*, *, *, *>,
                composer,
                Flags.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            1 -> Widgets.IconButton(
                content as Function0<*>,
                modifier as Modifier?,
                enabled,
                content2 as ButtonColors,
                label as InteractionSource,
                extra as Function2<*, *, *>,
                composer,
                Flags.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            else -> ContentScreens.ContentScreen(
                modifier as ScreenState,
                content as ScreenConfig,
                content2 as q0_2,
                label as ScreenOptions,
                enabled,
                extra as ScreenCallbacks,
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
