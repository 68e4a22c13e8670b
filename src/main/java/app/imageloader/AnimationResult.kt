package app.imageloader

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.ImageResult
import kotlinx.coroutines.CoroutineScope

/** One image load: runs [request] on [loader] and gives its result (success or error). */
class AnimationResult(
    private val loader: ImageLoader,
    private val request: ImageRequest
) : suspend (CoroutineScope) -> ImageResult {
    override suspend fun invoke(scope: CoroutineScope): ImageResult = loader.execute(request)
}
