/*
 * Wraps an enabled flag and an action as a Compose lambda that calls
 * ScreenComposables.handleBackPress, ORing 1 into changed and ignoring the updated argument.
 */
package app.dispatch2

import androidx.compose.runtime.Composer
import app.ui.compose2.ScreenComposables

class ComposableWrapper(
  val enabled: Boolean,
  val action: () -> Unit,
  val changed: Int,
  val defaultFlags: Int,
) : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, updated: Int) {
    ScreenComposables.handleBackPress(
      enabled,
      action,
      composer,
      changed or 1,
      defaultFlags
    )
  }
}
