package app.jalnero

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// BranchAction's branch for the removal below Android R (moved unchanged, so that the intent
// sender's branch builds): RemoveMediaItems names members of another generation of JalneRoVM
// (its screen state, deferred deletion, removeMedia, onNoGroupsLeft/onGroupsLeft) and
// JalneRoEffects, which stand nowhere. Not in the build (not-in-build.txt).
// (Branch of BranchAction.invoke's `when (branch)`; it goes back in place of its else.)
private fun BranchAction.invokePending(viewModel: Any, items: Any, branch: Int): Any = when (branch) {
        else -> {
            viewModel.viewModelScope.launch(
                viewModel.dispatcher.io,
                block = RemoveMediaItems(viewModel, items)
            )
            Unit
        }
}
