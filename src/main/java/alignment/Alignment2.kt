package alignment

/** A horizontal alignment: -1 start, 0 middle, 1 end. */
data class Alignment2(val bias: Float)
