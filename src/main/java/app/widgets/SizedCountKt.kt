package app.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp

object SizedCountKt {
    /** [count] as text, [size] sp high. */
    @Composable
    private fun SizedCountText(count: Int, size: Float) {
        Text(text = count.toString(), fontSize = size.sp)
    }

    /** The compiled form of [SizedCount], run on [composer] with [changed] flags. */
    @JvmStatic
    fun SizedCount(count: Int, size: Float, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { SizedCountText(count, size) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
