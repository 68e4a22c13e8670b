/*
 * Fills in the semantics of an editable text field on a DrawScope receiver. It records the shown
 * text and the selection range, marks the field disabled when needed, and registers handlers for
 * layout queries, edit, append, range setting, the input action, tap and long tap. Copy is offered
 * only when the selection is not collapsed. Cut additionally needs an enabled, non-compact field,
 * and paste needs only an enabled, non-compact field. The handlers share the same callbacks
 * object, so their later calls act on this field.
 */
package app.compose.lambda

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui.lazy.DispatchLambda
import focus.FocusHandle
import input.ActionValue
import input.DisplayText
import input.FieldValue
import input.InputOptions
import input.InputService
import app.dispatch.TextFieldEditorState
import semantics.ActionEntry
import semantics.ActionKeys
import semantics.DrawScope
import semantics.PreferenceStore
import semantics.SelectionKey
import semantics.SettingsKeys
import text.SpanRange
import text.StyledText

class SetupRequest(
    val config: DisplayText,
    val request: FieldValue,
    val enabled: Boolean,
    val options: InputOptions,
    val compact: Boolean,
    val callbacks: FieldState,
    val store: InputService,
    val resources: TextFieldEditorState,
    val navigator: FocusHandle
) : (Any) -> Unit {
    override fun invoke(o: Any) {
        val u = o as DrawScope
        val a: StyledText = config.text
        SettingsKeys.properties
        val y: SelectionKey = PreferenceStore.text
        y.assign(u, a)
        val z: SelectionKey = PreferenceStore.selectionRange
        val b = request.selection
        z.assign(u, SpanRange(b))
        // A disabled field still gets the edit, append, range, input, tap and long tap entries;
        // enabled affects only this flag and the cut and paste checks.
        if (!enabled) {
            val j: SelectionKey = PreferenceStore.disabled
            (u as SemanticsPropertyReceiver).set(j, Unit)
        }
        SettingsKeys.setLayoutQuery(u, LayoutQuery(callbacks, 2))
        val ui = EditTextHandler(compact, enabled, callbacks, u)
        (u as SemanticsPropertyReceiver).set(ActionKeys.editText, ActionEntry(null, ui))
        val j0 = AppendTextHandler(compact, enabled, callbacks, u, request)
        u.set(ActionKeys.appendText, ActionEntry(null, j0))
        val k0 = RangeHandler(store, enabled, request, resources, callbacks)
        u.set(ActionKeys.setRange, ActionEntry(null, k0))
        val e = options.action
        val q = DispatchLambda(4, callbacks, options)
        // The action from options is stored as a property, and performInput gets a DispatchLambda
        // of kind 4 over the same callbacks and options.
        u.set(PreferenceStore.inputAction, ActionValue(e))
        u.set(ActionKeys.performInput, ActionEntry(null, q))
        val l0 = TapHandler(callbacks, navigator, compact, 0)
        u.set(ActionKeys.tap, ActionEntry(null, l0))
        // ManagerActionHandler kinds 1, 2, 3 and 0 are used for long tap, copy, cut and paste
        // respectively.
        val h0 = ManagerActionHandler(resources, 1)
        u.set(ActionKeys.longTap, ActionEntry(null, h0))
        if (!SpanRange.isCollapsed(request.selection)) {
            u.set(ActionKeys.copy, ActionEntry(null, ManagerActionHandler(resources, 2)))
            if (enabled && !compact) {
                u.set(ActionKeys.cut, ActionEntry(null, ManagerActionHandler(resources, 3)))
            }
        }
        if (enabled && !compact) {
            u.set(ActionKeys.paste, ActionEntry(null, ManagerActionHandler(resources, 0)))
        }
    }
}
