package app.media7

import app.media.analysis.MediaGroup
import app.media.analysis.MediaWithAnalyzing

class ListFilterLambda : suspend (List<MediaGroup>, Boolean) -> MediaWithAnalyzing {

    // Each invocation builds a fresh result, so the list and flag never carry over between calls.
    override suspend fun invoke(list: List<MediaGroup>, hideEmpty: Boolean): MediaWithAnalyzing {
        // The flag is passed negated: hideEmpty true gives false as the second argument.
        return MediaWithAnalyzing(list, !hideEmpty)
    }
}
