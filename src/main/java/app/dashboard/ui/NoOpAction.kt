/*
 * A shared lambda that does nothing when invoked.
 */
package app.dashboard.ui

internal val NoOpAction: () -> Unit = {

}
