package ads

/** A full-screen ad that failed to load or to show, with its reason. */
interface FullScreenAdFailure : FullScreenAdEvent
