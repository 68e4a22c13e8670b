package com.zalrozo.beam.share.presentation.common.history

import app.common.ViewModelScopes
import app.coroutines.CoroutineLauncher
import app.history.HistoryLoadLambda

/**
 * CommonHistoryViewModel's init block (moved unchanged) that can't compile yet: the history load
 * it launches, app.history.HistoryLoadLambda, stands nowhere. Not in the build (not-in-build.txt).
 */
private abstract class CommonHistoryViewModelPending<UI_STATE> : CommonHistoryViewModel<UI_STATE> {

    /**
     * Starts the history load as soon as the model is built, in the model's own scope, so clearing
     * the model cancels it.
     */
    init {
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, HistoryLoadLambda(this, null), 3)
    }
}
