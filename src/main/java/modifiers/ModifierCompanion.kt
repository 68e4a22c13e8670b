package modifiers

import androidx.compose.ui.Modifier

/** The empty Modifier that modifier chains start from. */
object ModifierCompanion {

    @JvmField
    val INSTANCE: Modifier = Modifier

    @JvmField
    val instance: Modifier = Modifier
}
