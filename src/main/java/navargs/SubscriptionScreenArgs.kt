package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The contacts cleaner's subscription screen's arguments: whether the cleaner opened it, from where, and debug settings. */
data class SubscriptionScreenArgs(
    val isActiveCleaner: Boolean = false,
    val source: String = "",
    val shouldShowDebugSettings: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionScreenArgs = SubscriptionScreenArgs(
            bundle.getBoolean("isActiveCleaner", false),
            bundle.getString("source") ?: "",
            bundle.getBoolean("shouldShowDebugSettings", false),
        )
    }
}
