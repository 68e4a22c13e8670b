/*
 * Restarts one of two composables with captured arguments, acting as a recompose callback that
 * takes a composer and flags. The first constructor (kind 0) captures a color, text style,
 * optional alpha and content for TextStyleProvider.provide. The second (kind 1) captures a
 * painter, optional description, modifier and color for IconView.draw. render casts first to third
 * according to kind, so the constructor used decides which call is valid.
 */
package app.flow2

import app.flags.ChangedFlags
import app.graphics.IconPainter
import app.modifier.UiModifier
import app.state.UiComposer
import app.text.TextStyleSpec
import app.widgets.IconView
import kotlin.jvm.internal.Lambda

/**
 * Restarts either the styled-text provider or the icon composable; [kind] selects which one.
 */
class TextFieldLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField val kind: Int
    /**
     * color is stored as a raw Long in both constructors and reaches the chosen call unchanged.
     */
    @JvmField val color: Long
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val changed: Int
    /**
     * defaults is passed on exactly as captured, while changed gets its lowest bit set and goes
     * through ChangedFlags.update first.
     */
    @JvmField val defaults: Int

    constructor(
        color: Long,
        style: TextStyleSpec,
        alpha: Float?,
        content: Function2<*, *, *>,
        changed: Int,
        defaults: Int,
    ) : super(2) {
        this.kind = 0
        this.color = color
        this.first = style
        this.second = alpha
        this.third = content
        this.changed = changed
        this.defaults = defaults
    }

    constructor(
        painter: IconPainter,
        description: String?,
        modifier: UiModifier,
        color: Long,
        changed: Int,
        defaults: Int,
    ) : super(2) {
        this.kind = 1
        this.first = painter
        this.second = description
        this.third = modifier
        this.color = color
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * flags is not used; both branches depend only on captured values and the composer.
     */
    fun render(composer: UiComposer, flags: Int) {
        when (kind) {
            0 -> {
                TextStyleProvider.provide(
                    color,
                    first as TextStyleSpec,
                    second as Float?,
                    third as Function2<*, *, *>,
                    composer,
                    ChangedFlags.update(changed or 1),
                    defaults,
                )
                return
            }
            else -> {
                IconView.draw(
                    first as IconPainter,
                    second as String?,
                    third as UiModifier,
                    color,
                    composer,
                    ChangedFlags.update(changed or 1),
                    defaults,
                )
                return
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                render(p1 as UiComposer, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                render(p1 as UiComposer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
