package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.brabedor.module.contactcleanupcore.models.Contact

/**
 * The manual cleanup list's rows: each contact, checked while it stands in the screen's picked
 * list; a tap tells the screen (onItemClick, which picks or unpicks it), then onSelectionChanged.
 */
class ManualCleanupContactsAdapter(
    private val selectedContacts: List<Contact>,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") isLinearLayout: Boolean,
    private val onItemClick: (Contact) -> Unit,
    private val onSelectionChanged: (Contact) -> Unit,
) : RecyclerView.Adapter<ManualCleanupContactsAdapter.ViewHolder>() {

    private var contacts = listOf<Contact>()

    class ViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    fun setContacts(contacts: List<Contact>) {
        this.contacts = contacts
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount() = contacts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = contacts[position]
        holder.row.text = contact.name.ifBlank { contact.phoneNumbers.firstOrNull()?.value.orEmpty() }
        holder.row.isChecked = contact in selectedContacts
        holder.row.setOnClickListener {
            onItemClick(contact)
            holder.row.isChecked = contact in selectedContacts
            onSelectionChanged(contact)
        }
    }
}
