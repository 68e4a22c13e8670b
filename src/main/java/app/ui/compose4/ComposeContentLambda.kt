/*
 * Captures the arguments of a text composable and, when called as a (Composer, Int) function,
 * calls one of eleven composables again with them. Which one is called depends on variant. The
 * primary constructor takes every field. The first two secondary constructors take the same
 * arguments in a different order and fix variant at 8 or 9. The last two take variant explicitly.
 * invoke hands control to renderContent, which builds the changed flags from the captured
 * changedFlags and then dispatches on variant.
 */
package app.ui.compose4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.share.ui.ComposeHelpers
import app.ui.compose2.ScreenComposables
import recompose.ChangedFlags
import widgets.FlowUtils

/**
 * Field order here is the canonical one that every secondary constructor maps its reordered
 * parameters onto.
 */
class ComposeContentLambda(
  val label: String,
  val modifier: Modifier,
  val flags: Int,
  val delayMillis: Long,
  val durationMillis: Long,
  val count: Int,
  val index: Int,
  val transition: TextStyle,
  val changedFlags: Int,
  val extraFlags: Int,
  val variant: Int,
) : (Composer, Int) -> Unit {
  /**
   * Moves transition ahead of count and index and fixes variant at 8, so an instance built this
   * way always renders FlowUtils.LabelText.
   */
  constructor(
    label: String,
    modifier: Modifier,
    flags: Int,
    delayMillis: Long,
    durationMillis: Long,
    transition: TextStyle,
    count: Int,
    index: Int,
    changedFlags: Int,
    extraFlags: Int,
  ) : this(label, modifier, flags, delayMillis, durationMillis, count, index, transition, changedFlags, extraFlags, 8)

  /**
   * Puts modifier before label and delayMillis before flags, and fixes variant at 9, so an
   * instance built this way renders FlowUtils.CompactLabelText.
   */
  constructor(
    modifier: Modifier,
    label: String,
    delayMillis: Long,
    flags: Int,
    durationMillis: Long,
    transition: TextStyle,
    count: Int,
    index: Int,
    changedFlags: Int,
    extraFlags: Int,
  ) : this(label, modifier, flags, delayMillis, durationMillis, count, index, transition, changedFlags, extraFlags, 9)

  /**
   * Keeps the caller's variant. Overload resolution against the other ten- and eleven-argument
   * forms depends on where the Long, Int and TextStyle parameters sit.
   */
  constructor(
    modifier: Modifier,
    label: String,
    delayMillis: Long,
    durationMillis: Long,
    flags: Int,
    transition: TextStyle,
    count: Int,
    index: Int,
    changedFlags: Int,
    extraFlags: Int,
    variant: Int,
  ) : this(label, modifier, flags, delayMillis, durationMillis, count, index, transition, changedFlags, extraFlags, variant)

  /**
   * Same as the previous overload, except that transition sits between delayMillis and
   * durationMillis.
   */
  constructor(
    modifier: Modifier,
    label: String,
    delayMillis: Long,
    transition: TextStyle,
    durationMillis: Long,
    flags: Int,
    count: Int,
    index: Int,
    changedFlags: Int,
    extraFlags: Int,
    variant: Int,
  ) : this(label, modifier, flags, delayMillis, durationMillis, count, index, transition, changedFlags, extraFlags, variant)

  // The variant picks which composable is re-invoked with the captured arguments.
  fun renderContent(composer: Composer, changed: Int) {
    // The lowest bit is forced on before ChangedFlags.updateChangedFlags adjusts the value. For
    // example, a captured changedFlags of 6 becomes 7 before the call.
    val updated = ChangedFlags.updateChangedFlags(changedFlags or 1)
    // Values 0 through 9 each select one composable. Any other value, negatives included, falls
    // through to FlowUtils.LargeLabelText. Every branch passes the arguments in the same order.
    when (variant) {
      0 -> ScreenComposables.StyledText2(flags, count, index, updated, extraFlags, delayMillis, durationMillis, composer, modifier, transition, label)
      1 -> ScreenComposables.showText(flags, count, index, updated, extraFlags, delayMillis, durationMillis, composer, modifier, transition, label)
      2 -> ScreenComposables.ThemedText(flags, count, index, updated, extraFlags, delayMillis, durationMillis, composer, modifier, transition, label)
      3 -> ScreenComposables.ThemedCaption(flags, count, index, updated, extraFlags, delayMillis, durationMillis, composer, modifier, transition, label)
      4 -> ScreenComposables.ItemText(flags, count, index, updated, extraFlags, delayMillis, durationMillis, composer, modifier, transition, label)
      5 -> ScreenComposables.showTextWithStyle(flags, count, index, updated, extraFlags, delayMillis, durationMillis, composer, modifier, transition, label)
      6 -> ScreenComposables.StyledText(flags, count, index, updated, extraFlags, delayMillis, durationMillis, composer, modifier, transition, label)
      7 -> ComposeHelpers.TextLabel(flags, count, index, updated, extraFlags, delayMillis, durationMillis, composer, modifier, transition, label)
      8 -> FlowUtils.LabelText(flags, count, index, updated, extraFlags, delayMillis, durationMillis, composer, modifier, transition, label)
      9 -> FlowUtils.CompactLabelText(flags, count, index, updated, extraFlags, delayMillis, durationMillis, composer, modifier, transition, label)
      else -> FlowUtils.LargeLabelText(flags, count, index, updated, extraFlags, delayMillis, durationMillis, composer, modifier, transition, label)
    }
  }

  /**
   * Fulfils the (Composer, Int) -> Unit function type, so an instance can be passed wherever such
   * a lambda is expected.
   */
  override fun invoke(composer: Composer, changed: Int) {
    renderContent(composer, changed)
  }
}
