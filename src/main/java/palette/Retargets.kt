package palette

// Names this package's callers import that are declared in another package.

/** The picture's perceptual hash, under the name the media processing worker builds it by. */
typealias ColorExtractor = image.hash.PerceptualHash
