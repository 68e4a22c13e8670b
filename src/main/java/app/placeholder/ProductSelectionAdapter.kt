/*
 * Shows subscription products as selection buttons in a RecyclerView. List changes are diffed by
 * AsyncListDiffer and dispatched to this adapter through AdapterListUpdateCallback. submitList
 * hands a new list to the differ, while getItemCount and onBindViewHolder read differ.currentList.
 * Each bound button reports clicks to the onItemClick callback given to the adapter. Binding picks
 * a plan label from the product type and fills price, old price, savings and the selected flag.
 */
package app.placeholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.action.ObjectAction
import app.action.RetryAction
import app.action.CancelAction
import app.subscription.model.SubscriptionListItem
import binding.BackupAndRestore
import com.zalrozo.beam.subscription.ui.views.SelectionButton
import com.brabedor.datatransferapp.filesharing.R
import ui.util.NumberTextFormatter
import lookup.ViewLookup

class ProductSelectionAdapter(
    private val onItemClick: (SubscriptionListItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * SubscriptionListItemDiffCallback decides which items are the same and which changed, which
     * drives the per-item insert, move and change notifications.
     */
    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(SubscriptionListItemDiffCallback()).build()
    )

    init {
        differ.addListListener { _, _ -> }
    }

    fun submitList(list: List<SubscriptionListItem>) {
        // currentList changes only after the background diff completes; submitting the same list
        // instance again does nothing.
        differ.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.subscription_product_selection, parent, false)
        val button = ViewLookup.findChildView(R.id.selectionButton, view) as SelectionButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.selectionButton)
            )
        // 11 tags the layout variant held by the shared binding class
        val binding = BackupAndRestore(view as ConstraintLayout, button, 11)
        return ProductSelectionViewHolder(onItemClick, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ProductSelectionViewHolder is ever created, so the cast holds.
        val h = holder as ProductSelectionViewHolder
        val item = differ.currentList[position]
        val btn = h.binding.selectionButton
        // The listener is reset on every bind so it captures the item now at this position, not
        // the one from an earlier use of a recycled holder.
        btn.setOnClickListener { h.onItemClick(item) }

        val productItem = item.item
        val planLabel = btn.context.getString(
            when (productItem.type) {
                ObjectAction.INSTANCE -> R.string.weekly_subscription
                RetryAction.INSTANCE -> R.string.monthly_subscription
                else -> R.string.annual_subscription
            }
        )

        val basePlan = productItem.basePlan
        val price = basePlan.price.formattedPrice

        // Without a discount, both oldPrice and savings are null.
        val oldPrice = productItem.discount?.toString()
        val savings = productItem.discount?.let {
            NumberTextFormatter.formatValue(
                it,
                basePlan.price.formattedPrice,
                basePlan.price.amount
            )
        }

        btn.setPricing(planLabel, price, oldPrice, savings, item.selected)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }
}
