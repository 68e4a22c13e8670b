/*
 * Pairs a parsed contact with the file path of its saved photo.
 */
package app.migration

import com.zalrozo.migration.internal.models.Contact

data class ContactModel(val contact: Contact, val imagePath: String?)
