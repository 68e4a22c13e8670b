/*
 * Wraps a call to ShowcaseTarget as a two-argument function that carries the targets, anchor,
 * offset and dismiss callback.
 */
package app.progress

import common.ShowcaseTarget
import geometry.ColorProvider
import helpers.updateFlags
import runtime.ComposeScope

internal class IntroShowcaseContentLambda(
    val targets: IntroShowcaseTargets,
    val anchor: ColorProvider?,
    val offset: Float,
    val onDismiss: Function1<Any?, Unit>,
    val changed: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * The flags argument is ignored, and the stored changed value is passed with its lowest bit
     * set. The composer must be a ComposeScope, or the cast throws.
     */
    override fun invoke(composer: Any?, flags: Any?) {
        ShowcaseTarget(targets, anchor, offset, onDismiss, composer as ComposeScope, updateFlags(changed or 1))
    }
}
