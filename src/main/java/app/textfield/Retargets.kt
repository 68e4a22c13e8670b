package app.textfield

// Names this package's callers import: the text fields' end icons' owners, which R8 merged into
// the app's click listener (ClickDispatcher's kinds 3 to 5).

/** A text field whose end icon clears it: Material's text input layout. */

/** A text field whose end icon shows or hides its password: Material's text input layout. */

/** The layout's end icon's state follows its text, as the icons' clicks refresh it. */
fun com.google.android.material.textfield.TextInputLayout.refreshEndIcon() = refreshEndIconDrawableState()

/** An end icon's own action. */
fun interface ActionHolder {
    fun performAction()
}
