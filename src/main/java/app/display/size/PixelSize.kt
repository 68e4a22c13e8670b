package app.display.size

import coil.size.Dimension

/** A width and a height, each given as a dimension. */
class PixelSize(
    val width: Dimension,
    val height: Dimension,
) {

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    /**
     * Equality goes by width and height values, so two separately built sizes with matching
     * dimensions are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PixelSize) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Combines the same fields as equals, so equal sizes always hash alike.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    companion object {
        /** A size whose width and height are both [Dimension.Undefined]. */
        @JvmField
        val ORIGINAL = PixelSize(Dimension.Undefined, Dimension.Undefined)
    }
}
