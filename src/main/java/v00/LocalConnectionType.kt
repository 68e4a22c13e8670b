package v00

/** How the two phones of a local transfer are joined: the same Wi-Fi, or one phone's hotspot. */
enum class LocalConnectionType { WIFI, HOTSPOT }
