package velritia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.brabedor.datatransferapp.filesharing.R
import com.brabedor.module.contactcleanupcore.models.Contact
import com.zalrozo.beam.contactscleaner.ui.customdialog.ContactsListDialogFragment
import com.zalrozo.beam.contactscleaner.ui.merge_contacts.contacts.MergeContactViewModel
import com.zalrozo.beam.contactscleaner.ui.merge_contacts.contacts.VelriTiaFragment
import databinding.MergeContactsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

// The merge list's steps (VelriTiaFragment), as the fragment hands them on.

/**
 * The merge list's rows: one per group of contacts with the same name (its name and how many
 * stand in it), checked while any of its contacts is picked; the check picks or unpicks the whole
 * group (updateSelectionUI), a long tap opens the group's contacts (onContactClick).
 */
class VelriTiaAdapter(
    private val groupBuckets: Map<String, List<Contact>>,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") isListLayout: Boolean,
    private val onContactClick: (Pair<String, List<Contact>>) -> Unit,
    private val updateSelectionUI: (Pair<String, List<Contact>>, Boolean) -> Unit,
) : RecyclerView.Adapter<VelriTiaAdapter.ViewHolder>() {

    private var groups = listOf<Pair<String, List<Contact>>>()

    class ViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    fun submitGroups(groups: List<Pair<String, List<Contact>>>) {
        this.groups = groups
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount() = groups.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (name, contacts) = groups[position]
        val picked = groupBuckets[name] ?: contacts
        holder.row.text = "${contacts.firstOrNull()?.name.orEmpty()} (${contacts.size})"
        holder.row.isChecked = picked.any { it.selected }
        holder.row.setOnClickListener {
            holder.row.isChecked = !holder.row.isChecked
            updateSelectionUI(name to picked, holder.row.isChecked)
        }
        holder.row.setOnLongClickListener { onContactClick(name to picked); true }
    }
}

/** Reads the groups into the list and shows their count. */
class VelriTiaInitTask(
    private val fragment: VelriTiaFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val groups = fragment.mergeContactViewModel.loadGroups()
        fragment.groupedContacts = groups.toList()
        fragment.contactsCount = groups.values.sumOf { it.size }
        withContext(Dispatchers.Main) {
            fragment.binding?.contactsCountTv?.text = fragment.contactsCount.toString()
            if (fragment.binding != null) fragment.velriTiaAdapter.submitGroups(fragment.groupedContacts)
        }
    }
}

/** Shows whether every group is picked on the select-all text. */
class VelriTiaObserverTask(
    private val fragment: VelriTiaFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mergeContactViewModel.counts.collect { counts ->
            fragment.binding?.selecteAllContactsTv?.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, if (counts.isAllSelected) R.drawable.ic_lucide_check_circle else R.drawable.ic_un_selected_icon, 0
            )
        }
    }
}

/** A group picked or unpicked: all its contacts with it. */
class SelectionHandler(private val fragment: VelriTiaFragment) : (Pair<String, List<Contact>>, Boolean) -> Unit {
    override fun invoke(group: Pair<String, List<Contact>>, selected: Boolean) =
        fragment.mergeContactViewModel.updateGroup(group.first, group.second.map { it.copy(selected = selected) })
}

/** A group opened: the contacts list dialog shows its contacts (SelectionDataSharedViewModel.pendingPair). */
class ContactClickHandler(private val fragment: VelriTiaFragment) : (Pair<String, List<Contact>>) -> Unit {
    override fun invoke(group: Pair<String, List<Contact>>) {
        fragment.selectionDataSharedViewModel.pendingPair = group
        ContactsListDialogFragment().show(fragment.childFragmentManager, "contacts_list_dialog")
    }
}

/** The contacts list dialog closed: where its group changed, the group keeps just the contacts left checked. */
class ContactsDialogListener(private val fragment: VelriTiaFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, result: Bundle) {
        if (!result.getBoolean(ContactsListDialogFragment.IS_CONTACTS_DATA_CHANGED)) return
        val (name, kept) = fragment.selectionDataSharedViewModel.pendingPair ?: return
        val group = fragment.groupedContacts.firstOrNull { it.first == name }?.second ?: return
        fragment.mergeContactViewModel.updateGroup(name, group.map { contact ->
            contact.copy(selected = kept.any { it.contactId == contact.contactId && it.selected })
        })
        fragment.velriTiaAdapter.notifyDataSetChanged()
    }
}

/** A granted permission goes on to the verification code, as Merge does. */
class PermissionRequestListener(private val fragment: VelriTiaFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, result: Bundle) {
        if (result.getBoolean("isGranted")) VelriTiaFragment.mergeSelectedContacts(fragment)
    }
}

/** Merge: the picked groups go on to the verification code. */
class MergeButtonListener(private val fragment: VelriTiaFragment) : View.OnClickListener {
    override fun onClick(view: View?) = VelriTiaFragment.mergeSelectedContacts(fragment)
}

/** Back goes to the merge options. */
class BackButtonListener(private val fragment: VelriTiaFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.navigateToSelectionOption()
}

/** Select all picks every group, or, with all picked, none. */
class SelectAllListener(
    @Suppress("UNUSED_PARAMETER") binding: MergeContactsBinding,
    private val fragment: VelriTiaFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = fragment.mergeContactViewModel
        val selected = !viewModel.counts.value.isAllSelected
        fragment.groupedContacts.forEach { (name, contacts) -> viewModel.updateGroup(name, contacts.map { it.copy(selected = selected) }) }
        fragment.velriTiaAdapter.notifyDataSetChanged()
    }
}

/** The list layout. */
class ListViewListener(
    @Suppress("UNUSED_PARAMETER") binding: MergeContactsBinding,
    private val fragment: VelriTiaFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.isListLayout = true
        fragment.setupRecyclerView()
    }
}

/** The grid layout. */
class GridViewListener(
    @Suppress("UNUSED_PARAMETER") binding: MergeContactsBinding,
    private val fragment: VelriTiaFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.isListLayout = false
        fragment.setupRecyclerView()
    }
}

/** Logs the merge's analytics event. */
class LogEventTask(
    private val viewModel: MergeContactViewModel,
    private val name: String,
    private val parameters: Map<String, String>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.logEvent(name, parameters)
}
