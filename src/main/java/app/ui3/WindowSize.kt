/*
 * Value type that pairs a width WindowSizeClass with a height WindowSizeClass.
 */
package app.ui3

data class WindowSize(
    val width: WindowSizeClass,
    val height: WindowSizeClass,
)
