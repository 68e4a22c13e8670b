/*
 * Holds an Android Context so it can be passed as one object.
 */
package ads.mediation

import android.content.Context

class AppContextHolder(
    val context: Context,
)
