/*
 * UI event naming a destination of any type, possibly null, to navigate to.
 */
package app.navigation

data class Navigate(@JvmField val destination: Any?) : UiEvent()
