/*
 * Forwards every parameter unchanged, and in the same order, to TopAppBarLayout, and adds no state
 * or logic of its own.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// Runs the top app bar layout again with the captured arguments.
@Composable
fun SurfaceWrapper(modifier:Modifier, heightPx:Float, navigationIconContentColor:Color, titleContentColor:Color, actionIconContentColor:Color, title:@Composable () -> Unit, titleTextStyle:TextStyle, titleAlpha:Float, titleVerticalArrangement:Arrangement.Vertical, titleHorizontalArrangement:Arrangement.Horizontal, titleBottomPadding:Int, hideTitleSemantics:Boolean, navigationIcon:@Composable () -> Unit, actions:@Composable () -> Unit) {
  // The argument order must match TopAppBarLayout exactly, because the three Color parameters and
  // the navigationIcon and actions lambdas share types, so a swap would still compile but style or
  // place the wrong slot.
  TopAppBarLayout(modifier, heightPx, navigationIconContentColor, titleContentColor, actionIconContentColor, title, titleTextStyle, titleAlpha, titleVerticalArrangement, titleHorizontalArrangement, titleBottomPadding, hideTitleSemantics, navigationIcon, actions)
}
