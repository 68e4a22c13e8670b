package design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme5.AppColors
import app.theme5.LocalAppColors

/** The app's colours as the storage cleaner's screens read them: the nearest LocalAppColors. */
@Composable
@ReadOnlyComposable
fun appColors(): AppColors = LocalAppColors.current

/** The spacings and sizes that the storage cleaner's screens read. */
class AppDimensions(
    val spacingSmall: Dp,
    val spacingMedium: Dp,
    val spacingLarge: Dp,
    val itemSpacing: Dp,
    val loaderSize: Dp,
    val cornerRadius: Dp,
    val borderWidth: Dp,
    val screenPadding: Dp,
)

private val DefaultDimensions = AppDimensions(8.dp, 16.dp, 24.dp, 8.dp, 24.dp, 10.dp, 1.dp, 16.dp)

@Composable
@ReadOnlyComposable
fun appDimensions(): AppDimensions = DefaultDimensions
