package app.ui.screens2

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

import app.widgets.SizedCountKt

class ComposableWrapperLambda(
    val size: Float,
    val count: Int,
    val changedBits: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Bit 0 is always set before the value goes to xu.ChangedFlags.Y; for example, 4 becomes 5.
        val bitMask = xu.ChangedFlags.Y(changedBits or 1)
        SizedCountKt.SizedCount(count, size, composer, bitMask)
    }
}
