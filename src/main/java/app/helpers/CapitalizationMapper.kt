package app.helpers

/** Base of the events that the sender's device discovery reports. */
abstract class CapitalizationMapper
