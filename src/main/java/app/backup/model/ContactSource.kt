/*
 * Immutable value pairing a contact source's name and type with the name it shows publicly.
 */
package app.backup.model

data class ContactSource(
    val name: String,
    val type: String,
    val publicName: String,
)
