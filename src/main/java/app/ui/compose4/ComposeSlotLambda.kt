/*
 * Stores the arguments of a styled-text composable and, when called as a (Composer, Int) function,
 * calls one of three ScreenComposables functions chosen by variant. renderContent sets the lowest
 * bit of the captured changedFlags and passes the result through ChangedFlags.updateChangedFlags.
 * It then forwards that value along with the position, timing, modifier and style fields.
 */
package app.ui.compose4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.compose2.ScreenComposables
import recompose.ChangedFlags
class ComposeSlotLambda(
  val modifier: Modifier,
  val position: Int,
  val startMillis: Long,
  val transition: TextStyle,
  val durationMillis: Long,
  val steps: Int,
  val changedFlags: Int,
  val extraFlags: Int,
  val variant: Int,
) : (Composer, Int) -> Unit {
  /**
   * Swaps transition ahead of startMillis and steps ahead of durationMillis, and fixes variant at
   * 0, so this form always targets showStyledText.
   */
  constructor(
    modifier: Modifier,
    position: Int,
    transition: TextStyle,
    startMillis: Long,
    steps: Int,
    durationMillis: Long,
    changedFlags: Int,
    extraFlags: Int,
  ) : this(modifier, position, startMillis, transition, durationMillis, steps, changedFlags, extraFlags, 0)

  // The variant picks which composable is re-invoked with the captured arguments.
  fun renderContent(composer: Composer, changed: Int) {
    val updated = ChangedFlags.updateChangedFlags(changedFlags or 1)
    // Only 0 and 1 are named; every other value renders showStyledText2.
    when (variant) {
      0 -> ScreenComposables.showStyledText(position, steps, updated, extraFlags, startMillis, durationMillis, composer, modifier, transition)
      1 -> ScreenComposables.ThemedIcon(position, steps, updated, extraFlags, startMillis, durationMillis, composer, modifier, transition)
      else -> ScreenComposables.showStyledText2(position, steps, updated, extraFlags, startMillis, durationMillis, composer, modifier, transition)
    }
  }

  override fun invoke(composer: Composer, changed: Int) {
    renderContent(composer, changed)
  }
}
