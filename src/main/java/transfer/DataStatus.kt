package transfer

/** Marks whether an APK status packet opens or closes the sending of that APK. */
enum class DataStatus {
    START,
    END,
}
