/*
 * Describes a navigation action to the analyzing screen that carries one CCFeatures value. The
 * arguments getter packs that value into a new Bundle under the key "feature".
 */
package elvatia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections as l0_2
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R
import java.io.Serializable

data class ActionMainFragmentToAnalyzingFragment(val feature: CCFeatures) : l0_2 {
    override val actionId: Int get() {
        return R.id.action_mainFragment_to_analyzingFragment
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a type implementing both interfaces is stored as
            // Parcelable. A Java enum is Serializable and takes the second branch.
            if (Parcelable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                result.putParcelable("feature", this.feature as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                result.putSerializable("feature", this.feature as Serializable)
            } else {
                throw UnsupportedOperationException(CCFeatures::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
}
