package zc

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.brabedor.module.contactcleanupcore.models.Contact

/**
 * The full duplicates list's rows: one per group of duplicates (its name and how many stand in it),
 * checked while the group is picked; a tap picks or unpicks the whole group.
 */
class DuplicateContactsAdapter(
    private val selectedItems: Map<String, List<Contact>>,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") isListLayout: Boolean,
    private val onSelectAllUpdated: (Boolean) -> Unit,
    private val onSelectionChanged: (Pair<String, List<Contact>>, Boolean) -> Unit,
) : RecyclerView.Adapter<DuplicateContactsAdapter.ViewHolder>() {

    private var groups = listOf<Pair<String, List<Contact>>>()

    /** Whether the adapter is shown in a list. */
    var isActive = false
        private set

    class ViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    fun setGroups(groups: List<Pair<String, List<Contact>>>) {
        this.groups = groups
        notifyDataSetChanged()
    }

    /** Picks every group (each with all its contacts). */
    fun toggleSelectAllItems() {
        groups.forEach { select(it, true) }
        onSelectAllUpdated(true)
        notifyDataSetChanged()
    }

    private fun select(group: Pair<String, List<Contact>>, selected: Boolean) =
        onSelectionChanged(group.first to group.second.map { it.copy(selected = selected) }, selected)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount() = groups.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = groups[position]
        holder.row.text = "${group.second.firstOrNull()?.name.orEmpty()} (${group.second.size})"
        holder.row.isChecked = selectedItems[group.first]?.all { it.selected } == true
        holder.row.setOnClickListener {
            holder.row.isChecked = !holder.row.isChecked
            select(group, holder.row.isChecked)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        isActive = true
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        isActive = false
    }
}
