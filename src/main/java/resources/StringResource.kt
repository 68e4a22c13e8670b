package resources

/** Reads the app's string resources (see strings.StringResource). */
typealias StringResource = strings.StringResource
