package bravara

/** One trial timeline card as a TrialView shows it. */
data class TrialContent(
    val title: String,
    val imageInfo: ImageInfo,
    val description: String,
)
