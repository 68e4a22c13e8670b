/*
 * Wraps a single ProgressState in a read-only property so it travels as one object.
 */
package ui

import app.progress.ProgressState

class StateHolder(val state: ProgressState)
