package ads

/** An event of a full-screen ad as the ad managers emit it. */
interface FullScreenAdEvent
