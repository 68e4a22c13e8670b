/*
 * Pairs a SIV key template with a GCM key template in one value.
 */
package storage

import crypto.GcmKeyTemplate
import crypto.SivKeyTemplate

data class EncryptionSchemeModel(val key: SivKeyTemplate, val value: GcmKeyTemplate)
