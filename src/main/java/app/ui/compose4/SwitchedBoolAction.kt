/*
 * Turns a navigator and a kind number into a no-argument action: most kinds call
 * UiHelpers.saveResultAndPop with a fixed true or false, and two kinds call popBackStack without a
 * result.
 */
package app.ui.compose4

import app.ui.helpers.UiHelpers
import navresult.ResultNavigator

class SwitchedBoolAction(
    val state: ResultNavigator,
    val kind: Int,
) : () -> Unit {

    override fun invoke() = perform()

    fun perform() {
        when (kind) {
            0 -> UiHelpers.saveResultAndPop(state, false)
            1 -> UiHelpers.saveResultAndPop(state, true)
            2 -> UiHelpers.saveResultAndPop(state, false)
            3 -> UiHelpers.saveResultAndPop(state, true)
            // Kinds 4 and 8 are the only ones that call popBackStack and pass no Boolean.
            4 -> UiHelpers.popBackStack(state)
            5 -> UiHelpers.saveResultAndPop(state, false)
            6 -> UiHelpers.saveResultAndPop(state, false)
            7 -> UiHelpers.saveResultAndPop(state, true)
            8 -> UiHelpers.popBackStack(state)
            9 -> UiHelpers.saveResultAndPop(state, true)
            10 -> UiHelpers.saveResultAndPop(state, false)
            11 -> UiHelpers.saveResultAndPop(state, true)
            12 -> UiHelpers.saveResultAndPop(state, false)
            13 -> UiHelpers.saveResultAndPop(state, true)
            14 -> UiHelpers.saveResultAndPop(state, false)
            15 -> UiHelpers.saveResultAndPop(state, false)
            16 -> UiHelpers.saveResultAndPop(state, true)
            17 -> UiHelpers.saveResultAndPop(state, true)
            // Kind 18 passes false; any kind above 18 or below 0 falls to the else branch and
            // passes true.
            18 -> UiHelpers.saveResultAndPop(state, false)
            else -> UiHelpers.saveResultAndPop(state, true)
        }
    }
}
