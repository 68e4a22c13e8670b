package c8

/** Where the safe's entry screen leads once the user has passed the biometric prompt. */
enum class EntryDestination { SAFE }
