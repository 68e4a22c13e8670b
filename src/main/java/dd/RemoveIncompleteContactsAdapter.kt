package dd

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.brabedor.module.contactcleanupcore.models.Contact

/**
 * The remove-incomplete list's rows: each contact (its name, else its first number), checked while
 * it is picked; a tap tells the screen (onItemClick), select-all picks or unpicks them all.
 */
class RemoveIncompleteContactsAdapter(
    selectedContacts: List<Contact>,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") isGridLayout: Boolean,
    private val onItemClick: (Int, Contact) -> Unit,
    private val onSelectALlClick: (Boolean) -> Unit,
) : RecyclerView.Adapter<RemoveIncompleteContactsAdapter.ViewHolder>() {

    private var contacts = listOf<Contact>()
    private var selected = selectedContacts.toList()

    class ViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    fun setContacts(contacts: List<Contact>) {
        this.contacts = contacts
        notifyDataSetChanged()
    }

    fun updateSelectedContacts(selectedContacts: List<Contact>) {
        selected = selectedContacts
        notifyDataSetChanged()
    }

    /** All picked or none; the screen is told (onSelectALlClick). */
    fun selectAll(isSelected: Boolean) {
        val changed = (selected.size == contacts.size) != isSelected
        selected = if (isSelected) contacts else emptyList()
        notifyDataSetChanged()
        if (changed) onSelectALlClick(isSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount() = contacts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = contacts[position]
        holder.row.text = contact.name.ifBlank { contact.phoneNumbers.firstOrNull()?.value.orEmpty() }
        holder.row.isChecked = contact in selected
        holder.row.setOnClickListener { onItemClick(holder.bindingAdapterPosition, contact) }
    }
}
