/*
 * Suspend effect that passes every event from the view model's eventFlow, through
 * FlowUtils.collect, to one OpenContentSelectionEffect holding the activity, view model and
 * navigator.
 */
package app.beam.selection

import android.app.Activity
import flows.FlowUtils
import kotlinx.coroutines.CoroutineScope
import navigator.Navigator

class ObserveSelectionEffect(
    val `$activity`: Activity,
    val `$viewModel`: ContentSelectionScreenViewModel,
    val `$navigator`: Navigator
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlowUtils.collect(
            `$viewModel`.eventFlow,
            OpenContentSelectionEffect(`$activity`, `$viewModel`, `$navigator`)
        )
    }
}
