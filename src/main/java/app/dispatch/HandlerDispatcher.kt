package app.dispatch

import android.os.Handler

/**
 * Runs blocks on [handler]'s thread; a wait that is cancelled takes its queued block back off
 * the handler (ResultEffectLambda, kind 2).
 */
class HandlerDispatcher(val handler: Handler)
