/*
 * Applies new text to a text field and reports whether it was taken. A read-only or unfocused
 * field returns false and changes nothing. With an active session, the edit goes through the
 * state's editProcessor, and the result is sent to the session and then to onValueChange. Without
 * one, the text replaces the selection in initialValue directly.
 */
package app.compose.lambda

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class TextValueUpdater(
    val isReadOnly: Boolean,
    val isFocused: Boolean,
    val state: TextFieldState,
    drawScope: SemanticsPropertyReceiver,
    val initialValue: TextFieldValue
) : (AnnotatedString) -> Boolean {
    override fun invoke(text: AnnotatedString): Boolean {
        if (isReadOnly || !isFocused) return false
        val currentSession = state.session
        val valueChangedCallback = state.onValueChange
        if (currentSession != null) {
            // The command order is kept: an e3.k_2 first, then an e3.a_2 carrying the text with 1.
            val updatedState = state.editProcessor.a(
                listOf<e3.h_2>(
                    e3.k_2(),
                    e3.a_2(text, 1)
                )
            )
            // The session is updated before the callback, so both see the same processed value.
            currentSession.a(null, updatedState)
            valueChangedCallback(updatedState)
        } else {
            // No input session: replace the current selection with the text and put the cursor after it.
            val currentText = initialValue.a.b
            val selection = initialValue.b
            val replaceStartIndex = (selection shr 32).toInt()
            val newText =
                currentText.replaceRange(
                    replaceStartIndex,
                    TextRange.c(selection),
                    text
                ).toString()
            // For example, with text "abcd", a high-bits start of 1 and TextRange.c giving 3,
            // inserting "XY" yields "aXYd" and a cursor at 3.
            val newCursorIndex = replaceStartIndex + text.length
            val newSelection = b0.h_2.g(newCursorIndex, newCursorIndex)
            valueChangedCallback(TextFieldValue(newText, newSelection, 4))
        }
        return true
    }
}
