package app.ads2

/**
 * What gives the speed test's gauge its colours: the view model reads them through the
 * [ColorResourceHolder] that the dependency graph hands it.
 */
interface ProgressIndicatorProvider

/** The name the colour holder implements the gauge's colour source under. */
typealias ColorProvider = ProgressIndicatorProvider
