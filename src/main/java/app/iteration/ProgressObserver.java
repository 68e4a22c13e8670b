/*
 * Marker interface that is a Compose State and adds no members.
 */
package app.iteration;

import androidx.compose.runtime.State;

public interface ProgressObserver extends State {
}
