package app.iteration;

import app.state.MutableState2;

/**
 * Marker interface that adds no members to MutableState2.
 */
public interface ProgressObserver extends MutableState2 {
}
