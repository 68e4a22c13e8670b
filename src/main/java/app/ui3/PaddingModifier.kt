/*
 * Works as a composable modifier factory. invoke opens a replaceable group and builds a modifier
 * with the background color resource. It adds start and end padding of startPadding and endPadding
 * dp, with zero top and bottom. It then closes the group and returns the modifier.
 */
package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brabedor.datatransferapp.filesharing.R
import app.threading.ColorResources
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding

class PaddingModifier(val startPadding: Float, val endPadding: Float)
    : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val composerImpl = composer as Composer
        // The group wraps the colorResource lookup, which reads through the composer.
        composerImpl.startReplaceableGroup(1307585312)
        val result = Modifier
            .background(ColorResources.colorResource(R.color.background, composerImpl))
            .padding(start = Dp(startPadding), top = Dp(0.0f), end = Dp(endPadding), bottom = Dp(0.0f))
        composerImpl.endReplaceableGroup()
        return result
    }
}
