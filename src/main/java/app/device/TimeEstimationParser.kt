package app.device

/** Reads the time estimation that the other device sends. */
interface TimeEstimationParser
