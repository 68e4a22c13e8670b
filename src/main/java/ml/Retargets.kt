package ml

// Names this package's callers import that are declared in another package.

/** The image classifier, under the name the media processing worker builds it by. */
typealias ObjectDetector = ml.classifier.ImageClassifier
