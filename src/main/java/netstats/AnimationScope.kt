package netstats

/**
 * A step of a running speed test that its screen shows: idle, ping, download or upload speed,
 * stopped, completed or failed.
 */
interface AnimationScope
