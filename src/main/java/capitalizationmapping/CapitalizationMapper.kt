package capitalizationmapping

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * Gives the analytics logger the Firebase services it reports through.
 */
object CapitalizationMapper {
    /** The app's Firebase Dynamic Links instance. */
    fun createOptions(): FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()
}
