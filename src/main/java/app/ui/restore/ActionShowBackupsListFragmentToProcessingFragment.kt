/*
 * Packages a navigation action from the backups list to the processing screen, carrying one
 * CCFeatures value. Each read of arguments builds a fresh Bundle, choosing putParcelable or
 * putSerializable by checking at runtime which interface CCFeatures implements. Equality and hash
 * code depend only on feature.
 */
package app.ui.restore

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R
import java.io.Serializable

// Class: ActionShowBackupsListFragmentToProcessingFragment
class ActionShowBackupsListFragmentToProcessingFragment(
    val feature: CCFeatures
) : NavDirections {
    override val actionId: Int = R.id.action_showBackupsListFragment_to_processingFragment

    override val arguments: Bundle
        get() = Bundle()
            .also {
                // Parcelable is checked first, so a type implementing both interfaces is stored as
                // Parcelable under the "feature" key.
                if (Parcelable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                    it.putParcelable("feature", this.feature as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                    it.putSerializable("feature", this.feature as Serializable)
                } else {
                    // Raised on each read of arguments, not when the action is constructed.
                    throw UnsupportedOperationException(
                        CCFeatures::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionShowBackupsListFragmentToProcessingFragment) return false
        return feature == other.feature
    }

    override fun hashCode(): Int = feature.hashCode()

    override fun toString(): String =
        "ActionShowBackupsListFragmentToProcessingFragment(feature=$feature)"
}
