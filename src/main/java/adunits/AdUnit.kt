package adunits

/** A configured ad (banner or full screen) whose events are reported to analytics. */
interface AdUnit {
    /** The event key configured for this ad, or null to use its format's key. */
    fun keyOverride(): String?
}
