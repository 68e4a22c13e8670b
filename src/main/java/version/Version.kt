package version

/** A major.minor.patch version with an optional suffix ("" when none). */
data class Version(val major: Int, val minor: Int, val patch: Int, val suffix: String)
