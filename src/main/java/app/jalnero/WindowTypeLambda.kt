/*
 * Coroutine body, built from the view model and a window size, that launches RefreshLayoutLambda
 * on the view model scope as its own coroutine rather than running it inside the calling one.
 */
package app.jalnero

import androidx.lifecycle.viewModelScope
import app.ui3.WindowSize
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WindowTypeLambda(private val viewModel: JalneRoVM,
                       private val windowRequest: WindowSize) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        windowRequest.width
        val vm = viewModel
        vm.viewModelScope.launch(block = RefreshLayoutLambda(vm))
    }

}
