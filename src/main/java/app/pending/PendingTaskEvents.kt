package app.pending

import navresult.ResultState

// The pending tasks screen's events under the names PendingTaskObserver gives them.

/** An event of the pending tasks screen, as PendingTaskObserver reads it. */
typealias AnimationData = PendingTaskEvent

/** Install applications: on to the received applications' install screen. */
object AnimationResult : PendingTaskEvent

/** Leave the pending tasks for later (TaskCallbacks.clearCache). */
object AnimationScope : PendingTaskEvent

/** The answer of the dialog the screen opened (CustomDialogDestination's Boolean, as a ValueWrapper). */
class AnimationEndReason(val result: ResultState) : PendingTaskEvent

/** Done: after the interstitial, the completed screen. */
object AnimationTarget : PendingTaskEvent

/** Back: as Done. */
object AnalyzingUiState : PendingTaskEvent
