package app.display.size

/** A [SizeResolver] that computes the size from an explicitly defined [size]. */
internal class FixedSizeResolver(
    private val size: PixelSize
) : SizeResolver {

    override suspend fun size() = size

    /**
     * Two resolvers are equal whenever their sizes are equal, even if they are separate instances.
     */
    override fun equals(other: Any?) = other is FixedSizeResolver && size == other.size

    override fun hashCode() = size.hashCode()
}
