/*
 * Builds the navigation action from the main screen to the analyzing screen, carrying one
 * CCFeatures value. The arguments getter puts that value into a fresh Bundle under the key
 * "feature" each time it is read.
 */
package app.contacts.cleanup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R
import java.io.Serializable

data class ActionMainFragmentToAnalyzingFragment(val feature: CCFeatures) :
    NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_analyzingFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the CCFeatures class, not on the instance. Parcelable is tested
            // first, so a type implementing both goes through putParcelable. If it implements
            // neither, reading arguments throws instead of returning a Bundle.
            if (Parcelable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                result.putParcelable("feature", this.feature as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                result.putSerializable("feature", this.feature as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CCFeatures::class.java.name + " must implement Parcelable or Serializable or " +
                            "must be an Enum."
                )
            }

            return result
        }
}
