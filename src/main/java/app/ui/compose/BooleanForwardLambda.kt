/*
 * Adapts a (Boolean) -> Unit callback so each value goes, with target, to
 * UiHelpers.saveResultAndPop.
 */
package app.ui.compose

import navresult.ResultNavigator
import app.ui.helpers.UiHelpers

class BooleanForwardLambda(
    val target: ResultNavigator,
    val variant: Int,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        UiHelpers.saveResultAndPop(target, p1)
    }
}
