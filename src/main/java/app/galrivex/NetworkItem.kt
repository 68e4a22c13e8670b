package app.galrivex

/** An event of the choose-network screen (a popup result, an activity to start billing from, an activation result). */
abstract class NetworkItem
