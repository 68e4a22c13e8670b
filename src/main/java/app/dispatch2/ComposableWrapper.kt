package app.dispatch2

import app.runtime.ComposeContext
import app.ui.compose2.ScreenComposables

class ComposableWrapper(
  val enabled: Boolean,
  val action: () -> Unit,
  val changed: Int,
  val defaultFlags: Int,
) : (ComposeContext, Int) -> Unit {

  override fun invoke(composer: ComposeContext, updated: Int) {
    ScreenComposables.handleBackPress(
      enabled,
      action,
      composer,
      changed or 1,
      defaultFlags
    )
  }
}
