/*
 * Carries a FragmentActivity so other code can use it as the context for starting intents.
 */
package app.provider

import androidx.fragment.app.FragmentActivity

class ActivityHolder(
    val activity: FragmentActivity
)
