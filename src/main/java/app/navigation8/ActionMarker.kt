package app.navigation8

/**
 * An action of the network information screen: back, open the speed test, open data usage.
 */
interface ActionMarker
