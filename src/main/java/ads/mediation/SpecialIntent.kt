/*
 * Dialog action that wraps an Android Intent as its payload.
 */
package ads.mediation

import android.content.Intent

data class SpecialIntent(val intent: Intent) : DialogAction
