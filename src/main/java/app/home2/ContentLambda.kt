/*
 * Two composables that pass every argument through unchanged and in order to ScreenComposables.
 * One goes to MediaGroupCard with a title and home rows, the other to ActivationPinField with the
 * pin state and change callback.
 */
package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.base.PinFieldState
import app.ui.shared.ScreenComposables

@Composable
fun ContentLambda(modifier: Modifier , title: String, items :List<HomeRow>, pagePadding: Boolean, spacing: Float, count: Int, function2: () -> Unit  ) {
   ScreenComposables.MediaGroupCard(modifier,title,items,pagePadding,spacing,count,function2)
}


@Composable
fun ContentLambdaAlt(state: PinFieldState, modifier: Modifier, value : Boolean, message : String, count: Int, spacing: Float, onValueChange: (String) -> Unit) {
  ScreenComposables.ActivationPinField(state,modifier,value,message,count,spacing,onValueChange)
}
