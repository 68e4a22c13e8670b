package app.work.constraints

import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec

typealias ConstraintsListener = OnConstraintsStateChangedListener

/**
 * Collects the constraint states of [spec] and hands each one to [listener].
 */
internal suspend fun WorkConstraintsTracker.trackConstraints(spec: WorkSpec, listener: ConstraintsListener) {
    track(spec).collect { state -> listener.onConstraintsStateChanged(spec, state) }
}
