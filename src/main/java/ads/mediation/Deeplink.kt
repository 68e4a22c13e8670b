/*
 * Dialog action that carries the parsed URI of a deep link.
 */
package ads.mediation

import android.net.Uri

data class Deeplink(val uri: Uri) : DialogAction
