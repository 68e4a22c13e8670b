package app.backup.scan

/** A source of the WhatsApp media and database files that a clone carries. */
interface WhatsAppAppDetector
