/*
 * Wraps one Android Context so it travels as a single value.
 */
package ads.mediation

import android.content.Context

class ContextHolder(val context: Context)
