/*
 * Holder exposing the single-feature binding that FeatureListAdapter fills.
 */
package app.placeholder

import androidx.recyclerview.widget.RecyclerView
import binding.AppConfigurationProvider

class SingleFeatureViewHolder(val binding: AppConfigurationProvider) :
    RecyclerView.ViewHolder(binding.root)
