package com.zalrozo.beam.share.presentation.sender.selection

import app.beam.selection.EmitNoPermissionJob
import app.beam.selection.SelectionEvent
import app.beam.selection.ToggleClear
import app.common.ViewModelScopes
import app.launcher.CoroutineLauncher

/**
 * ContentSelectionScreenViewModel.handleEvent's ToggleClear branch (moved unchanged), which can't
 * compile yet: the job it launches (app.beam.selection.EmitNoPermissionJob) goes to
 * app.navigation3.SelectionConfirmationDestination, which is not in the build. Not in the build
 * (not-in-build.txt).
 */
private abstract class ContentSelectionScreenViewModelPending : ContentSelectionScreenViewModel {

    fun handleEvent(event: SelectionEvent) {
        when (event) {
            is ToggleClear -> {
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = { EmitNoPermissionJob(this@ContentSelectionScreenViewModel).run() })
            }
        }
    }
}
