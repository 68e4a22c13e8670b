package alignment

/** A vertical alignment: -1 top, 0 centre, 1 bottom. */
data class Alignment(val bias: Float)
