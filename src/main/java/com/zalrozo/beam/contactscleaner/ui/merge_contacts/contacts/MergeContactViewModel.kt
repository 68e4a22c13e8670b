package com.zalrozo.beam.contactscleaner.ui.merge_contacts.contacts

import analytics.EventLogger
import androidx.lifecycle.ViewModel
import contacts.AppContactsLibrary
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import contacts.Contact
import state.MergeContactState

class MergeContactViewModel @Inject constructor(
  private val eventLogger: EventLogger,
  private val appContactsLibrary: AppContactsLibrary,
  private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

  private var groupedContacts = mapOf<String, List<Contact>>()
  private val contactsGroup = mutableMapOf<String, MutableList<Contact>>()

  private val _state = MutableStateFlow(MergeContactState.Loading)
  val state = _state.asStateFlow()

  private val _counts = MutableStateFlow(MergeCounts(0, false))
  val counts = _counts.asStateFlow()

  /**
   * isAllSelected compares sizes only. Three of five groups gives groupsCount 3 and false. When
   * both maps are empty, it is true.
   */
  /** The merge list's groups of contacts with the same name, each contact with its picked flag. */
  val groupBuckets: Map<String, List<Contact>> get() = contactsGroup

  /** Reads the groups of contacts whose name another has too (compared ignoring case), each picked. */
  suspend fun loadGroups(): Map<String, List<Contact>> {
    groupedContacts = appContactsLibrary.getDuplicateFullNameContacts().groupBy { it.name.lowercase() }
    contactsGroup.clear()
    groupedContacts.forEach { (name, contacts) -> contactsGroup[name] = contacts.map { it.copy(selected = true) }.toMutableList() }
    updateCounts()
    return groupedContacts
  }

  /** A group's contacts as now picked (a group with none picked leaves the merge). */
  fun updateGroup(name: String, contacts: List<Contact>) {
    if (contacts.none { it.selected }) { contactsGroup.remove(name) } else { contactsGroup[name] = contacts.toMutableList() }
    updateCounts()
  }

  fun logEvent(name: String, parameters: Map<String, String>) = eventLogger.logEvent(name, parameters)

  private fun updateCounts() {
    _counts.update {
      it.copy(
        groupsCount = contactsGroup.size,
        isAllSelected = contactsGroup.size == groupedContacts.size,
      )
    }
  }
}
