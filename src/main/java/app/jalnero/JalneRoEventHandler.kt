/*
 * Turns one JalneRoAction into view model updates. A group click replaces the selection with that
 * group's media, resets the UI state but keeps its title, then emits the group-selected route.
 * Completing the intro stores false under "JalneRoIntro" and hides the intro.
 */
package app.jalnero

import app.media.ui.MediaState
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import routing.Routes
import storage.JsonPreferences

class JalneRoEventHandler(
    private val action: JalneRoAction,
    private val vm: JalneRoVM,
) {
    fun handle() {
        when (action) {
            Idle.INSTANCE -> {
                vm.emitRoute(Routes.IDLE)
            }

            is GroupClick -> {
                vm.focusedIndex = action.index
                vm.selectedItems.clear()
                // The index must lie within mediaItems, or the lookup throws. The earlier clear
                // keeps selections from earlier groups from accumulating.
                vm.selectedItems.addAll(vm.mediaItems[action.index].mediaList)
                // Only the title carries over. All other MediaState fields take their defaults.
                vm.setUiState(MediaState(title = vm.getCurrentState().title))
                vm.emitRoute(Routes.GROUP_SELECTED)
            }

            ScreenIntroCompleted.INSTANCE -> {
                (vm.storage as JsonPreferences).save(false, "JalneRoIntro")
                vm.updateState { copy(showScreenIntro = false) }
            }

            else -> Unit
        }
    }
}
