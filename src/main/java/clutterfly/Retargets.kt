package clutterfly

/** The storage cleaner's services, as the backup's file information screen takes them. */
typealias ClutterFlyCore = core.ClutterFlyCore
