package showcase

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The content of a screen with an intro that points out some of its elements (addShowCaseModifier). */
interface ShowcaseScope

/** The descriptions of the elements that a running intro points out; null while no intro runs. */
private val LocalShowcase = staticCompositionLocalOf<MutableList<String>?> { null }

/** Marks the element as one that the intro points out with [description]: it is outlined while the intro runs. */
fun Modifier.addShowCaseModifier(description: String): Modifier = composed {
    val shown = LocalShowcase.current ?: return@composed this
    DisposableEffect(description) {
        shown.add(description)
        onDispose { shown.remove(description) }
    }
    border(2.dp, Color.White, RoundedCornerShape(4.dp))
}

/**
 * Draws [content]; while [active], the elements it marks are outlined and their descriptions show
 * over a dimmed screen, and a tap anywhere ends the intro ([onDismiss]).
 */
@Composable
fun Showcase(active: Boolean, onDismiss: () -> Unit, content: @Composable BoxScope.(ShowcaseScope) -> Unit) {
    val shown = remember { mutableStateListOf<String>() }
    val scope = remember { object : ShowcaseScope {} }
    Box(Modifier.fillMaxSize()) {
        CompositionLocalProvider(LocalShowcase provides if (active) shown else null) { content(scope) }
        if (active && shown.isNotEmpty()) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)).clickable(onClick = onDismiss)) {
                Text(shown.joinToString("\n"), color = Color.White, modifier = Modifier.align(Alignment.Center).padding(24.dp))
            }
        }
    }
}
