package adevents

/** Marks a receiver of ad callbacks. */
interface AdCallbacks
