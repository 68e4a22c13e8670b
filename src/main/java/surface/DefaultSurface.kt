package surface

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
/**
 * Material's theme over [content]: the colors [darkTheme], the type scale [typography] and the
 * shapes [padding], which the content reads through MaterialTheme.
 */
@Composable
fun DefaultSurface(
    darkTheme: Colors,
    typography: Typography,
    padding: Shapes,
    content: @Composable () -> Unit,
) {
    MaterialTheme(colors = darkTheme, typography = typography, shapes = padding, content = content)
}
