/*
 * Directions from the selection-option screen to the analyzing screen, carrying one CCFeatures
 * value under the "feature" key; arguments builds a fresh Bundle on each read.
 */
package app.velritia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R
import java.io.Serializable

data class SelectionOptionToAnalyzingAction(val feature: CCFeatures) : NavDirections {
    override val actionId: Int = R.id.action_selectionOptionVelriTiaFragment_to_analyzingFragment

    override val arguments: Bundle
        get() {
        val result = Bundle()
        // The check is on CCFeatures's class, not the value, so each read takes the same branch;
        // Parcelable wins when both apply.
        if (Parcelable::class.java.isAssignableFrom(CCFeatures::class.java)) {
            result.putParcelable("feature", this.feature as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                // Enums are Serializable, so an enum CCFeatures goes through putSerializable.
                throw UnsupportedOperationException(CCFeatures::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("feature", this.feature as Serializable)
        }

            return result
    }

    override fun toString(): String {
        return "ActionSelectionOptionVelriTiaFragmentToAnalyzingFragment(feature=" + feature + ")"
    }
}
