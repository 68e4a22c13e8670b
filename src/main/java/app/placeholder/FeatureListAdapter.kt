/*
 * Feeds a RecyclerView an endless, repeating strip of feature cards built from a fixed item list.
 * getItemCount reports Int.MAX_VALUE, and both getItemViewType and onBindViewHolder map a position
 * back into the list with a modulo, so scrolling wraps around. Single-feature items inflate one
 * description view and multiple-feature items inflate a layout with three; each holder keeps a
 * binding object holding the looked-up child views. Binding casts the item to the subtype matching
 * its holder. This holds because the holder type was chosen from the same item's view type.
 */
package app.placeholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.AppConfigurationProvider
import binding.ApplicationRepository
import com.zalrozo.beam.subscription.ui.model.FeatureListItem
import com.zalrozo.beam.subscription.ui.views.FeatureDescriptionView
import com.zalrozo.beam.subscription.ui.views.MultipleFeatureDescriptionView
import com.brabedor.datatransferapp.filesharing.R
import lookup.ViewLookup

class FeatureListAdapter(
    private val items: List<FeatureListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; their values
     * only need to differ.
     */
    private val VIEW_TYPE_SINGLE_FEATURE = 1
    private val VIEW_TYPE_DOUBLE_FEATURE = 2

    override fun getItemCount(): Int {
        // Reported as effectively unbounded so the list can scroll without end; the real item
        // comes from the modulo in the methods below.
        return Int.MAX_VALUE
    }
    override fun getItemViewType(position: Int): Int {
        // With 3 items, position 7 gives 7 % 3 = 1, the second item. items must not be empty,
        // since the modulo divides by its size.
        val actualPosition = position % items.size

        // The when has no else branch, so it covers both FeatureListItem subtypes exhaustively.
        return when (items[actualPosition]) {
            is FeatureListItem.SingleFeatureItem -> VIEW_TYPE_SINGLE_FEATURE
            is FeatureListItem.MultipleFeaturesItem -> VIEW_TYPE_DOUBLE_FEATURE

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SINGLE_FEATURE -> {
                // attachToRoot is false because RecyclerView attaches the item view itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_feature_item, parent, false)
                // A missing child fails at once with the ID's resource name instead of a later
                // null access.
                val featureView = ViewLookup.findChildView(R.id.featureStorageManager, view) as FeatureDescriptionView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.featureStorageManager)
                    )
                // 11 tags the layout variant held by the shared binding class
                val binding = AppConfigurationProvider(11, view as ConstraintLayout, featureView)
                SingleFeatureViewHolder(binding)
            }
            VIEW_TYPE_DOUBLE_FEATURE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_multiple_feature_item, parent, false)
                // missingId is advanced before each lookup, so when a lookup returns null the
                // exception names exactly the absent view; lookups run in the order one, three,
                // two.
                var missingId = R.id.featureStorageManagerOne
                val featureOne = ViewLookup.findChildView(R.id.featureStorageManagerOne, view) as MultipleFeatureDescriptionView?
                if (featureOne != null) {
                    missingId = R.id.featureStorageManagerThree
                    val featureThree = ViewLookup.findChildView(R.id.featureStorageManagerThree, view) as MultipleFeatureDescriptionView?
                    if (featureThree != null) {
                        missingId = R.id.featureStorageManagerTwo
                        val featureTwo = ViewLookup.findChildView(R.id.featureStorageManagerTwo, view) as MultipleFeatureDescriptionView?
                        if (featureTwo != null) {
                            // Reached only when all three lookups succeed; the root is cast to
                            // ConstraintLayout, so the layout's root must be one.
                            val binding = ApplicationRepository(view as ConstraintLayout, featureOne, featureThree, featureTwo)
                            return MultipleFeaturesViewHolder(binding)
                        }
                    }
                }
                // Reached when any of the three lookups returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Uses the same modulo as getItemViewType, so the bound item is the one whose view type
        // created this holder.
        val actualPosition = position % items.size

        val item = items[actualPosition]
        when (holder) {
            is SingleFeatureViewHolder -> {
                // The cast holds because a SingleFeatureViewHolder is only created for
                // VIEW_TYPE_SINGLE_FEATURE, which is returned only for SingleFeatureItem.
                val singleItem = item as FeatureListItem.SingleFeatureItem
                holder.binding.featureView.setFeature(
                    singleItem.icon, singleItem.title, singleItem.description
                )
            }
            is MultipleFeaturesViewHolder -> {
                val multipleItem = item as FeatureListItem.MultipleFeaturesItem
                // Each of the three sub-items fills its own description view with icon, title and
                // description.
                holder.binding.featureOne.setFeature(
                    multipleItem.firstItem.icon, multipleItem.firstItem.title, multipleItem.firstItem.description
                )
                holder.binding.featureTwo.setFeature(
                    multipleItem.secondItem.icon, multipleItem.secondItem.title, multipleItem.secondItem.description
                )
                holder.binding.featureThree.setFeature(
                    multipleItem.thirdItem.icon, multipleItem.thirdItem.title, multipleItem.thirdItem.description
                )
            }
            else -> throw IllegalArgumentException("Unknown ViewHolder type")
        }
    }
}
