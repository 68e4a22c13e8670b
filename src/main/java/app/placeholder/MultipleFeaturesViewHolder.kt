/*
 * Holder exposing the three-feature binding that FeatureListAdapter fills.
 */
package app.placeholder

import androidx.recyclerview.widget.RecyclerView
import binding.ApplicationRepository

class MultipleFeaturesViewHolder(val binding: ApplicationRepository) :
    RecyclerView.ViewHolder(binding.root)
