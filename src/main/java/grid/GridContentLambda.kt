/*
 * Captures every argument of a grid call in constructor fields so the composable can be invoked
 * later with no parameters. invoke forwards each field unchanged, by name, to
 * ViewModelScopes.GridContent, so it must be called inside composition.
 */
package grid

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.otp.AlbumSyncer
import app.ui.common.ViewModelScopes
import app.ui.lazy.c_2
import app.ui.lazy.q0_2

/**
 * Field names follow the parameters they fill, not their types: colors holds a FlingBehavior, and
 * itemContent is a five-argument callback whose inputs are untyped.
 */
class GridContentLambda (val modifier: Modifier, val items: List<Any?>, val state: AlbumSyncer, val arrangement: c_2, val itemContent: Function5<Any?, Any?, Any?, Any?, Any?, Unit>, val flingBehavior: q0_2, val contentPadding: PaddingValues, val reverseLayout: Boolean, val verticalAlignment: Arrangement.Vertical, val horizontalAlignment: Arrangement.Horizontal, val colors: FlingBehavior, val enabled: Boolean){
    @Composable
    operator fun invoke() {

        ViewModelScopes.GridContent(
            modifier = modifier,
            items = items,
            state = state,
            arrangement = arrangement,
            itemContent = itemContent,
            flingBehavior = flingBehavior,
            contentPadding = contentPadding,
            reverseLayout = reverseLayout,
            verticalAlignment = verticalAlignment,
            horizontalAlignment = horizontalAlignment,
            colors = colors,
            enabled = enabled,
        )

    }
}
