/*
 * Describes the navigation from the contact list to the processing screen and carries one
 * CCFeatures value under the key "feature". Each read of arguments builds a new Bundle. It stores
 * the value as Parcelable or Serializable, depending on which one the CCFeatures class implements.
 */
package contactlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R
import java.io.Serializable

public data class ActionContactListFragmentToProcessingFragment(
    val feature: CCFeatures
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_contactListFragment_to_processingFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                bundle.putParcelable("feature", feature as Parcelable)
            } else {
                // Enums are Serializable, so an enum passes this check. The exception is thrown on
                // a read of arguments, not when the object is constructed.
                if (!Serializable::class.java.isAssignableFrom(CCFeatures::class.java)) {
                    throw UnsupportedOperationException(CCFeatures::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                bundle.putSerializable("feature", feature as Serializable)
            }

            return bundle
        }

}
