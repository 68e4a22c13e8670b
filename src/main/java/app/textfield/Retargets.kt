package app.textfield

/** The layout's end icon's state follows its text, as the icons' clicks refresh it. */
fun com.google.android.material.textfield.TextInputLayout.refreshEndIcon() = refreshEndIconDrawableState()

/** An end icon's own action. */
fun interface ActionHolder {
    fun performAction()
}
