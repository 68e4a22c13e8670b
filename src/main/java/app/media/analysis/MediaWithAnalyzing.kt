/*
 * Bundles the current MediaGroup list with a flag saying whether analysis is running.
 */
package app.media.analysis

data class MediaWithAnalyzing(
    val mediaTypes: List<MediaGroup>,
    val isAnalyzing: Boolean
)
