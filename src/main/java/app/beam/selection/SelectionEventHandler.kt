/*
 * A single function object with two roles chosen by `$state`: 0 handles a navigation result, and
 * any other value updates a SelectionScreenState.
 */
package app.beam.selection

import results.NavigationResult
import navresult.ValueWrapper

class SelectionEventHandler(
    val `this$0`: ContentSelectionScreenViewModel,
    val `$state`: Int
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        when (`$state`) {
            0 -> {
                val navResult = p0 as NavigationResult<*>
                // Only a ValueWrapper holding true counts as confirmed. A false value, or any
                // other kind of NavigationResult, becomes SelectionDismissed.
                if (navResult is ValueWrapper<*> && navResult.value as Boolean) {
                    `this$0`.onEvent(SelectionConfirmed)
                } else {
                    `this$0`.onEvent(SelectionDismissed)
                }
                return Unit
            }
            else -> {
                // Acts as a state reducer. It returns a copy with totalCount taken from
                // checkedCount and mediaList reloaded for the state's selectedContentType, and
                // leaves every other field unchanged.
                val state = p0 as SelectionScreenState
                return state.copy(
                    totalCount = `this$0`.checkedCount,
                    mediaList = `this$0`.transferSessionRepository.getTempContent(
                        state.selectedContentType
                    )
                )
            }
        }
    }
}
