package netstats

/**
 * An answer of the speed test's checks that is not a measurement, such as no speed to show.
 */
interface ActionMarker
