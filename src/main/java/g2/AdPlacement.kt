package g2

/** Where the older version shows an ad. */
enum class AdPlacement { Banner }
