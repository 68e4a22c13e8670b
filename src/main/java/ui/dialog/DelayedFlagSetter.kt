/*
 * Waits 1.5 seconds, then saves true as the result and pops.
 */
package ui.dialog

import app.ui.helpers.UiHelpers
import navresult.ResultNavigator
import kotlinx.coroutines.delay

internal suspend fun setFlagAfterDelay(controller: ResultNavigator) {
  delay(1_500L)
  UiHelpers.saveResultAndPop(controller, true)
}
