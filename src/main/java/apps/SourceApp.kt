package apps

/** The app whose data a transferred item carries, when it is another app's (its chats and media). */
enum class SourceApp {
    WHATSAPP,
}
