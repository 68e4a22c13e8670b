package netstats

// Names this package's callers import that are declared in another package.

/** A step of a running speed test (idle, ping, download or upload speed, stopped, completed, failed). */
typealias SpeedEvent = AnimationScope

/** The chosen server's information (PremiumCheckFlow's answer). */
typealias ServerInformation = SpeedTestResult
