package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import app.common.ViewModelScopes
import kotlinx.coroutines.CoroutineScope

// Launches the socket writer in the view model's scope.
internal fun startScopeLambda(viewModel: SenderConnectionViewModel): suspend CoroutineScope.() -> Unit = {
    z8.CoroutineLaunch.C(ViewModelScopes.viewModelScope(viewModel), null, null, socketWriterLambda(viewModel), 3)
}
