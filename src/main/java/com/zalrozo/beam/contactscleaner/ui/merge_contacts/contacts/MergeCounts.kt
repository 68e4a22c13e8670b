package com.zalrozo.beam.contactscleaner.ui.merge_contacts.contacts

/** The merge list's selection: how many groups are picked, and whether all are. */
data class MergeCounts(val groupsCount: Int, val isAllSelected: Boolean)
