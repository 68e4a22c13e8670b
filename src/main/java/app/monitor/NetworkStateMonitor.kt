package app.monitor

/**
 * The network state binding of a retained activity component (AppServiceFactory index 0), made
 * new for each component; no screen reads it yet.
 */
class NetworkStateMonitor
