package app.theme5

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/** The app's spacings and sizes, provided through LocalDimens (CompactDimens where none is). */
@Immutable
class Dimens(
    val contentPadding: Dp,
    val small: Dp,
    val medium: Dp,
    val dialogPadding: Dp,
    val large: Dp,
    val logoSize: Dp,
    val cornerRadius: Dp,
    val itemSpacing: Dp,
    val borderWidth: Dp,
)
