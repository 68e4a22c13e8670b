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

/** The sizes of the labelled icon buttons: their corner, side, padding and icon. */
class Sizes(val cornerRadius: Dp, val buttonSize: Dp, val padding: Dp, val iconSize: Dp)

private val DefaultSizes = Sizes(16.dp, 96.dp, 8.dp, 40.dp)

@Composable
@ReadOnlyComposable
fun sizes(): Sizes = DefaultSizes
