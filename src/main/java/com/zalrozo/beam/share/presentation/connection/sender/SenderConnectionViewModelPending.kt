package com.zalrozo.beam.share.presentation.connection.sender

import app.feedback.UiStateUpdater2
import app.launch.CoroutineLauncher
import app.common.ViewModelScopes
import app.sender.ui.ShowErrorStateLambda

// Members of SenderConnectionViewModel's companion, moved unchanged so that the rest of the view
// model builds: the dialog's dismissal goes through app.feedback.UiStateUpdater2 (not in the
// build: its other states stand nowhere) and the error effect through ShowErrorStateLambda, which
// stands nowhere in that form (app.sender.ui.showErrorStateLambda sends an app.screens
// NavigationEffect, which stands nowhere). Nothing in the build calls them. Not in the build
// (not-in-build.txt); each goes back once it compiles.
internal object SenderConnectionViewModelPending {
        /**
         * These helpers take the view model explicitly, so code outside the instance can drive it
         * within the module.
         */
        internal fun dismissDialog(viewModel: SenderConnectionViewModel) {
            viewModel.updateState(UiStateUpdater2.dismissDialog)
        }

        internal fun showError(viewModel: SenderConnectionViewModel) {
            CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, null, ShowErrorStateLambda(viewModel, null), 3)
        }
}
