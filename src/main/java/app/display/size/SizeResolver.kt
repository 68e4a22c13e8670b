package app.display.size

interface SizeResolver {
    suspend fun size(): PixelSize
}
