package alignment

/** A two-dimensional alignment: horizontal and vertical bias, each from -1 to 1. */
data class AlignmentKey(val horizontalBias: Float, val verticalBias: Float)
