/*
 * Category update carrying new text for one validated input field.
 */
package addlink

data class InputChangedAction(
    val input: ValidationField,
    val text: String
) : CategoryUpdate {
    override fun toString() = "OnInputChanged(input=$input, text=$text)"
}
