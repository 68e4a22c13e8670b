/*
 * Holds the product button binding and the click callback that the adapter wires up on each bind.
 */
package app.placeholder

import androidx.recyclerview.widget.RecyclerView
import app.subscription.model.SubscriptionListItem
import binding.BackupAndRestore

class ProductSelectionViewHolder(
    val onItemClick: (SubscriptionListItem) -> Unit,
    val binding: BackupAndRestore
) : RecyclerView.ViewHolder(binding.root)
