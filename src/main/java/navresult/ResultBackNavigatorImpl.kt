/*
 * Composable side of a result navigator. On first composition it remembers the NavController's
 * current back stack entry. If there is one, it registers a disposable effect that adds a
 * canceled-result observer to that entry's lifecycle. The restart scope lets Compose re-run
 * registerObserver through ContentLambda. resultKey and resultTypeKey are derived once from the
 * two classes.
 */
package navresult

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import resultkeys.StateFlowFactory
import runtime.Effects

class ResultBackNavigatorImpl<OriginT : Any, InputT : Any>(
    val navController: NavController,
    navBackStackEntry: NavBackStackEntry,
    resultOriginType: Class<OriginT>,
    resultType: Class<InputT>,
) : ResultNavigator {
    val resultKey: String = StateFlowFactory.resultKey(resultOriginType, resultType)

    val resultTypeKey: String = StateFlowFactory.resultTypeKey(resultOriginType, resultType)

    override fun registerObserver(
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(17126424)
        composerImpl.startReplaceableGroup(-2050713305)
        var remembered = composerImpl.rememberedValue()
        // The entry is read only when the slot is empty, so later recompositions reuse it even if
        // the back stack has changed.
        if (remembered === Composer.Empty) {
            remembered = navController.currentBackStackEntry
            composerImpl.updateRememberedValue(remembered)
        }
        val backStackEntry = remembered as NavBackStackEntry?
        composerImpl.endReplaceableGroup()
        // With no entry, no effect is set up, but the restart group is still ended before
        // returning.
        if (backStackEntry == null) {
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ContentLambda(this, changed, 1))
            }
            return
        }

        Effects.disposableEffect(Unit, ResultEffectLambda(0, backStackEntry, this), composerImpl)
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ContentLambda(this, changed, 0))
        }
    }
}
