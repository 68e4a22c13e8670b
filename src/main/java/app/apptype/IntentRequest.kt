/*
 * Pairs an intent with an optional fallback intent; its string form prints both under the "Intent"
 * label.
 */
package app.apptype

import android.content.Intent

data class IntentRequest(val intent: Intent, val fallback: Intent? = null) : PermissionRequest {
    override fun toString(): String = "Intent(intent=$intent, fallback=$fallback)"
}
