/*
 * Runs one action chosen by kind. Kind 0 sets a CancellableOwner's enabled state and 1 performs
 * the target only when flag is true. Any other kind clears focus when flag is true and requests it
 * otherwise.
 */
package app.dispatch2

import androidx.compose.ui.platform.AndroidComposeView
import app.input.ActionTarget

class FocusAction : () -> Unit {

  val kind: Int
  val flag: Boolean
  val target: Any?

  constructor(kind: Int, target: Any?, flag: Boolean) {
    this.kind = kind
    this.flag = flag
    this.target = target
  }

  constructor(target: CancellableOwner, flag: Boolean) {
    this.kind = 0
    this.target = target
    this.flag = flag
  }

  override fun invoke() {
    when (kind) {
      0 -> (target as CancellableOwner).updateEnabled(flag)
      1 -> if (flag) (target as ActionTarget).perform()
      else -> {
        val view = target as AndroidComposeView
        if (flag) view.clearFocus() else view.requestFocus()
      }
    }
  }
}
