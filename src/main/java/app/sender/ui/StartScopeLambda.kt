package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import app.share.ui.i0_2
import app.common.ViewModelScopes

// Launches the socket writer in the view model's scope.
internal fun startScopeLambda(viewModel: SenderConnectionViewModel): suspend i0_2.() -> Unit = {
    z8.a_2.C(ViewModelScopes.viewModelScope(viewModel), null, null, socketWriterLambda(viewModel), 3)
}
