package app.ui.drawable

// The outline of a drawn shape: its width in pixels.
data class StrokeStyle(val width: Float)
