package app.ui3

/** How wide the window is; layouts pick their arrangement from it. */
enum class WindowSizeClass {
    Compact,
    Medium,
    Expanded,
}
