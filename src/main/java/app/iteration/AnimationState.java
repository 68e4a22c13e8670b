/*
 * Holds animation playback state as Compose snapshot state objects, so readers observe their
 * changes. The state covers running flag, progress, iteration counts, speed, a pending callback, a
 * pending result and a start time that begins at Long.MIN_VALUE. Its own State value is the
 * current progress. The constructor also builds two derived states from StateComputation with
 * selectors 0 and 1 and keeps the first as clock, plus a StateMutex.
 */
package app.iteration;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.dispatch4.StateMutex;
import app.state.ComputedState;
import app.threading.ColorResources;
import app.ui.helpers.HashUtils;

public final class AnimationState implements ProgressObserver {
    public final ParcelableSnapshotMutableState iterations;
    public final ParcelableSnapshotMutableState maxIterations;
    public final ParcelableSnapshotMutableState pendingCallback;
    public final ParcelableSnapshotMutableState speed;
    public final ParcelableSnapshotMutableState pendingResult;
    public final ParcelableSnapshotMutableState startTime;
    public final ParcelableSnapshotMutableState isRunning;
    public final ComputedState clock;
    public final StateMutex mutatorMutex;

    public AnimationState() {
        isRunning = ColorResources.mutableStateOf(false);
        progress = ColorResources.mutableStateOf(0.0f);
        iterations = ColorResources.mutableStateOf(1);
        maxIterations = ColorResources.mutableStateOf(1);
        pendingCallback = ColorResources.mutableStateOf(null);
        speed = ColorResources.mutableStateOf(1.0f);
        pendingResult = ColorResources.mutableStateOf(null);
        startTime = ColorResources.mutableStateOf(Long.MIN_VALUE);
        clock = ColorResources.derivedStateOf(new StateComputation(this, 0));
        ColorResources.derivedStateOf(new StateComputation(this, 1));

        mutatorMutex = new StateMutex();
    }

    /**
     * The static setters write through snapshot state, so any reader of these values sees the
     * change.
     */
    public static final void setRunning(AnimationState state, boolean value) {
        state.isRunning.setValue(value);
    }

    public static final void setProgress(AnimationState state, float value) {
        state.progress.setValue(value);
    }

    public final void invokePendingCallback() {
        HashUtils.consume(pendingCallback.getValue());
    }

    public final int getIterations() {
        // Values are stored boxed in the snapshot state, so the getters unbox them through Number.
        return ((Number) iterations.getValue()).intValue();
    }

    public final float getProgress() {
        return ((Number) progress.getValue()).floatValue();
    }

    /**
     * The State value of this object is its progress boxed as a Float.
     */
    @Override
    public final Object getValue() {
        return Float.valueOf(getProgress());
    }

    public final float getSpeed() {
        return ((Number) speed.getValue()).floatValue();
    }

    /**
     * Declared after the methods but assigned 0.0f in the constructor like the other states.
     */
    public final ParcelableSnapshotMutableState progress;
}
