package strings

import androidx.annotation.StringRes

/** Reads the app's string resources outside of a Context. */
interface StringResource {
    /** The string [resId], formatted with [formatArgs] when it has placeholders. */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String
}
