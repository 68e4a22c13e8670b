package app.placeholder

import androidx.recyclerview.widget.DiffUtil
import app.subscription.model.SubscriptionListItem

/** The paywall's plan rows: the same plan by its product id, unchanged when it and its selection are equal. */
class SubscriptionListItemDiffCallback : DiffUtil.ItemCallback<SubscriptionListItem>() {
    override fun areItemsTheSame(oldItem: SubscriptionListItem, newItem: SubscriptionListItem) =
        oldItem.item.id == newItem.item.id

    override fun areContentsTheSame(oldItem: SubscriptionListItem, newItem: SubscriptionListItem) =
        oldItem == newItem
}
