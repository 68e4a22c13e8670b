package kc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brabedor.module.contactcleanupcore.models.Contact
import com.zalrozo.beam.contactscleaner.ui.customdialog.ContactsListDialogFragment

// The contacts list dialog's list and actions: the contacts of the group it was opened on
// (SelectionDataSharedViewModel.pendingPair), each checked while picked; a contact unchecked leaves
// the group's pick, checked joins it.

/** The dialog's rows: each contact's name with a check mark; a tap toggles it. */
class ContactsListDialogRecyclerAdapter(
    private val context: Context,
    private val onContactClicked: (Contact) -> Unit,
    private val onContactChecked: (Contact, Boolean) -> Unit,
) : ListAdapter<Contact, ContactsListDialogRecyclerAdapter.ViewHolder>(SameContact) {

    private val toggled = mutableSetOf<Long>()

    class ViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = getItem(position)
        holder.row.text = contact.name
        holder.row.isChecked = contact.selected != (contact.contactId in toggled)
        holder.row.setOnClickListener {
            val checked = !holder.row.isChecked
            if (!toggled.remove(contact.contactId)) toggled += contact.contactId
            holder.row.isChecked = checked
            onContactClicked(contact)
            onContactChecked(contact, checked)
        }
    }

    private object SameContact : DiffUtil.ItemCallback<Contact>() {
        override fun areItemsTheSame(oldItem: Contact, newItem: Contact) = oldItem.contactId == newItem.contactId
        override fun areContentsTheSame(oldItem: Contact, newItem: Contact) = oldItem == newItem
    }
}

/** A contact tapped: the group has changed (sent as the dialog's result). */
class ContactsSelectionListener(private val dialog: ContactsListDialogFragment) : (Contact) -> Unit {
    override fun invoke(contact: Contact) {
        dialog.isContactsDataChanged = true
    }
}

/** A contact checked goes back into the group, unchecked leaves it. */
class ContactsCheckListener(private val dialog: ContactsListDialogFragment) : (Contact, Boolean) -> Unit {
    override fun invoke(contact: Contact, checked: Boolean) {
        val group = dialog.selectionViewModel.pendingPair ?: return
        dialog.selectionViewModel.pendingPair = group.first to group.second.map { if (it.contactId == contact.contactId) it.copy(selected = checked) else it }
    }
}

/** Cancel closes the dialog. */
class ContactsListClickListener(private val dialog: ContactsListDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
