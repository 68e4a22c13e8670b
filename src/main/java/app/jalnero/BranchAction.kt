package app.jalnero

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import app.navigation.LaunchIntentSender
import kotlinx.coroutines.launch

// Branch 0 wraps the intent sender built for the items; any other branch launches
// RemoveMediaItems on the view model's IO dispatcher.
class BranchAction(private val viewModel: JalneRoVM, private val items: List<Uri>, private val branch: Int) : () -> Any {
    /**
     * Branch 0 returns the sender to the caller. Other branches return Unit right after launching,
     * without waiting for the removal.
     */
    override operator fun invoke(): Any = when (branch) {
        0 -> LaunchIntentSender(viewModel.intentBuilder.buildIntent(items))
        else -> {
            viewModel.viewModelScope.launch(
                viewModel.dispatcher.io,
                block = RemoveMediaItems(viewModel, items)
            )
            Unit
        }
    }
}
