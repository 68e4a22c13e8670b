package app.lookup

enum class DialogStyle {
    WHITE,
    RED,
    BLUE,
}
