/*
 * Two finishing choices, Immediately and OnIterationFinish, that the switch-map tables index by
 * ordinal.
 */
package app.iteration;

public enum FinishBehavior {
    Immediately,
    OnIterationFinish
}
