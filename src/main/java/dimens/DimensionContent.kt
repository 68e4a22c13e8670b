package dimens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Empty space [sizeDp] dp wide and high. */
@Composable
private fun DimensionSpace(sizeDp: Float) {
    Spacer(Modifier.size(sizeDp.dp))
}

/** [DimensionSpace] in compiled form, run on [composer] with [changed] flags. */
fun DimensionContent(sizeDp: Float, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { DimensionSpace(sizeDp) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}
