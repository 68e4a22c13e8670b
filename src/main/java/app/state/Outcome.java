/*
 * Four result constants; declaration order fixes each constant's ordinal.
 */
package app.state;

public enum Outcome {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED
}
