/*
 * A shared string callback that ignores its argument and does nothing.
 */
package app.dialog

val EmptyStringCallback: (String) -> Unit = {}
