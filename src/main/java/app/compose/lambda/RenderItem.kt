/*
 * A composable lambda that renders one of two items, chosen by kind: kind 0 draws
 * HandleComposables.Handles for an editor state, and kind 1 draws ToggleComposables.Toggle with a
 * callback.
 */
package app.compose.lambda

import androidx.compose.runtime.Composer
import controls.ToggleComposables
import flags.ChangeFlags
import handles.HandleComposables
import app.dispatch.TextFieldEditorState

class RenderItem private constructor(
    val kind: Int,
    val enabled: Boolean,
    val flags: Int,
    val action: Any
) : (Composer, Int) -> Unit {
    /**
     * Kind 1 requires the action to be an (Any?) -> Unit callback, because render casts it back to
     * that type.
     */
    constructor(flags: Int, action: (Any?) -> Unit, enabled: Boolean) : this(1, enabled, flags, action)

    constructor(action: TextFieldEditorState, enabled: Boolean, flags: Int) : this(0, enabled, flags, action)

    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    fun render(composer: Composer, changed: Int) {
        // The caller's changed value is unused, and both kinds pass the captured flags with bit 1
        // set through ChangeFlags.update.
        when (kind) {
            0 -> HandleComposables.Handles(action as TextFieldEditorState, enabled, composer, ChangeFlags.update(flags or 1))
            else -> ToggleComposables.Toggle(enabled, action as (Any?) -> Unit, composer, ChangeFlags.update(flags or 1))
        }
    }
}
