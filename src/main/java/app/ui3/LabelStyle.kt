package app.ui3

// How a label is written: short, or simple.
enum class LabelStyle {
    SHORT,
    SIMPLE,
}
