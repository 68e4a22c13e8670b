/*
 * Receiving side of a navigation result. observeResult wraps the listener through
 * ColorResources.rememberUpdatedState. Keyed on the back stack entry, it then adds a
 * delivered-result observer to that entry's lifecycle. resultKey and resultTypeKey come from the
 * origin and result classes.
 */
package navresult

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.threading.ColorResources
import resultkeys.StateFlowFactory
import runtime.Effects

/**
 * Implementation of [ResultRecipient].
 */
class ResultRecipientImpl<OriginT : Any, ResultT : Any>(
    val navBackStackEntry: NavBackStackEntry,
    resultOriginType: Class<OriginT>,
    resultType: Class<ResultT>,
) : ResultRecipient<OriginT, ResultT> {
    val resultKey: String = StateFlowFactory.resultKey(resultOriginType, resultType)

    val resultTypeKey: String = StateFlowFactory.resultTypeKey(resultOriginType, resultType)

    override fun observeResult(
        listener: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-1758693843)
        val mutableStateValue = ColorResources.rememberUpdatedState(listener, composerImpl)

        // The listener travels inside the state object rather than as an effect key; only
        // navBackStackEntry keys the effect.
        Effects.disposableEffect(navBackStackEntry, ResultEffectLambda(1, this, mutableStateValue), composerImpl)
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // On restart, the same listener and changed mask, with its lowest bit set, are
            // replayed into observeResult.
            scope.updateScope { composer, _ -> observeResult(listener, composer, changed or 1) }
        }
    }
}
