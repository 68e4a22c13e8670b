/*
 * Navigation directions from the main screen to the analyzing screen carrying one CCFeatures
 * value. arguments builds a fresh Bundle under the key "feature" on each access, and equality,
 * hashing and toString depend on feature alone.
 */
package app.ui.actions2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R
import java.io.Serializable

class MainToAnalyzingDirections(val feature: CCFeatures) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_analyzingFragment

    /**
     * The suppressed cast warning is covered at runtime by the isAssignableFrom checks below.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable; an enum CCFeatures takes the Serializable
            // branch because Java enums implement Serializable, and any other type throws when
            // arguments is read.
            if (Parcelable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                result.putParcelable("feature", this.feature as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                result.putSerializable("feature", this.feature as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CCFeatures::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainToAnalyzingDirections) return false
        return feature == other.feature
    }

    override fun hashCode(): Int {
        return feature.hashCode()
    }

    override fun toString(): String {
        return "ActionMainFragmentToAnalyzingFragment(" + "feature=" + feature + ')'
    }
}
