/*
 * Wraps one CCFeatures value as a navigation action from the main fragment to the analyzing
 * fragment, with a fixed action id and a new Bundle built each time arguments is read. Equality,
 * hash and string form depend only on feature, so two actions with equal features compare equal.
 */
package app.mainfragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R
import java.io.Serializable

class ActionMainFragmentToAnalyzingFragment(
    public val feature: CCFeatures
) : NavDirections {
    public override val actionId: Int = R.id.action_mainFragment_to_analyzingFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the CCFeatures class, not on the value, so every instance takes
            // the same branch. The value is stored under the key "feature".
            if (Parcelable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                result.putParcelable("feature", this.feature as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                result.putSerializable("feature", this.feature as Serializable)
            } else {
                throw UnsupportedOperationException(CCFeatures::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionMainFragmentToAnalyzingFragment) {
            return false
        }
        return feature == other.feature
    }

    override fun hashCode(): Int = feature.hashCode()

    override fun toString(): String = "ActionMainFragmentToAnalyzingFragment(feature=$feature)"
}
