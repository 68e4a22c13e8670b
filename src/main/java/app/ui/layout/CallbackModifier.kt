/*
 * Watches one local value, the ScrollPosition stored under ScrollLocals.positionKey, and reports
 * it through onChange only when it differs, by equals, from the value seen last. Equality and
 * hashing use only onChange, so two instances built with the same callback compare equal.
 */
package app.ui.layout

import androidx.compose.ui.Modifier
import app.ui.base.UiModifier
import app.ui.modifier.LocalConsumer
import app.ui.modifier.LocalReader
import app.ui.modifier.NodeUtils

/**
 * Modifier element that passes the current [ScrollPosition] local to [onChange] whenever it changes.
 */
class CallbackModifier(
    @JvmField val onChange: (ScrollPosition?) -> Unit,
) : LocalConsumer {
    @JvmField
    var lastValue: ScrollPosition? = null

    /**
     * A change from a position to null is reported, because let also runs on null. A first read of
     * null is not reported, because lastValue starts as null.
     */
    override fun onLocalsChanged(type: LocalReader) {
        (type.read(ScrollLocals.positionKey) as ScrollPosition?).let { current ->
            if (current != lastValue) {
                lastValue = current
                onChange(current)
            }
        }
    }

    override fun fold(demoContext: Any?, operation: (Any?, Any?) -> Any?): Any? = operation(demoContext, this)

    override fun all(demoContext: (Any?) -> Boolean): Boolean = NodeUtils.checkAll(this, demoContext)

    override fun then(
        demoContext: UiModifier,
    ): UiModifier = NodeUtils.chain(this, demoContext)

    override fun equals(demoContext: Any?): Boolean = this === demoContext || demoContext is CallbackModifier && demoContext.onChange == onChange

    override fun hashCode(): Int = onChange.hashCode()
}
