package app.theme5

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The corner radius of the app's dialogs, provided through LocalShapes (SmallShapes where none is). */
@Immutable
class Shapes(val dialogCorner: Dp)

// Like the other theme locals, the default is read lazily inside the lambda.
val LocalShapes = staticCompositionLocalOf { SmallShapes }

val SmallShapes = Shapes(10.dp)

/** The corner doubles, as the expanded dimensions' corner radius does (10dp to 20dp). */
val LargeShapes = Shapes(20.dp)

// The defaults of the three theme locals (the shared lambdas of ScreenActionLambda return them).
val defaultAppColors: AppColors get() = DefaultAppColors
val defaultDimensions: Dimens get() = CompactDimens
val defaultShapes: Shapes get() = SmallShapes
