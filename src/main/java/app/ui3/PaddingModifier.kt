package app.ui3

import com.brabedor.datatransferapp.filesharing.R
import app.threading.ColorResources
import runtime.Composer
import runtime.ComposerImpl
import ui.color.Modifier

class PaddingModifier(val startPadding: Float, val endPadding: Float)
    : (Modifier, Composer, Int) -> Modifier {
    /**
     * Builds from e_2.c rather than the incoming modifier, adding the background colour, then
     * start and end padding; vertical padding stays 0.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceableGroup(1307585312)
        val result = androidx.compose.foundation.layout.a_2.q(
            androidx.compose.foundation.a_2.g(
                androidx.compose.foundation.layout.e_2.c,
                ColorResources.colorResource(R.color.background, composerImpl),
            ),
            startPadding, 0.0f, endPadding, 0.0f, 10,
        )
        composerImpl.end(false)
        return result
    }
}
