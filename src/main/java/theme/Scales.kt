package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The text sizes of the battery screens' titles, captions and headline. */
class TextSizes(val headline: TextUnit, val title: TextUnit, val caption: TextUnit)

/** The spacings between the battery screens' sections. */
class Spacing(val medium: Dp)

private val DefaultTextSizes = TextSizes(24.sp, 18.sp, 12.sp)
private val DefaultSpacing = Spacing(16.dp)

@Composable
@ReadOnlyComposable
fun textSizes(): TextSizes = DefaultTextSizes

@Composable
@ReadOnlyComposable
fun spacing(): Spacing = DefaultSpacing
