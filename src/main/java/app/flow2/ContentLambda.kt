/*
 * Restarts one of two container composables with captured arguments, acting as a recompose
 * callback that takes a composer and flags. Kind 0 calls ContentContainer.show and any other kind
 * calls WidgetContainer.present, both with the same captured transition, state, style, modifier,
 * content and defaults.
 */
package app.flow2

import app.anim.TransitionState
import app.content.ContainerStyle
import app.flags.ChangedFlags
import app.modifier.UiModifier
import app.state.MutableValueState
import app.state.UiComposer
import app.widgets.WidgetContainer
import kotlin.jvm.internal.Lambda

/**
 * Restarts one of two container composables; [kind] selects which one.
 */
class ContentLambda(
    @JvmField val transition: TransitionState,
    @JvmField val state: MutableValueState,
    @JvmField val style: ContainerStyle,
    @JvmField val modifier: UiModifier,
    @JvmField val content: Function3<*, *, *, *>,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    fun renderContainer(composer: UiComposer, flags: Int) {
        when (kind) {
            0 -> {
                // The flags argument is not used. Instead the captured changed value, with its
                // lowest bit forced on, is passed through ChangedFlags.update.
                ContentContainer.show(transition, state, style, modifier, content, composer, ChangedFlags.update(changed or 1), defaults)
                return
            }
            else -> {
                WidgetContainer.present(transition, state, style, modifier, content, composer, ChangedFlags.update(changed or 1), defaults)
                return
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                renderContainer(p1 as UiComposer, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                renderContainer(p1 as UiComposer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
