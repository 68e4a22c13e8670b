package adapters

/** The keys of a content row's flags; selection is the list's check mark. */
object ListItemKeys {
    const val KEY_SELECTED = RestoreListAdapter.KEY_CHECKED
    const val KEY_PENDING = "pending"
    const val KEY_DONE = "done"
    const val SELECTED = KEY_SELECTED
    /** A restore's row: to be restored, or skipped. */
    const val RESTORE_FLAG = "restore"
    const val SKIP_FLAG = "skip"

    /** The older version's transfer rows: one map a content type. */
    const val LAST_UPDATE = "last_update"
    const val START_TIME = "start_time"
    const val STARTED = "started"
    const val CAPABILITY = "capability"
    const val SKIPPED = "skipped"
    const val TYPE = "type"
    const val TOTAL = "total"
    const val NAME = "name"
    const val END_TIME = "end_time"
    const val KEY_RECEIVED = "received"
    const val KEY_LAST_REFRESH = "last_refresh"
    const val COMPLETED = "completed"
    const val TRANSFERRED = "transferred"
    const val SENT_COUNT = "sent_count"
    const val COUNT = "count"
    const val UNIT = "unit"
    const val TRANSFER_TIME = "transfer_time"
    const val TOTAL_ITEMS = "total_items"
    const val STATUS = "status"
    const val SENT_ITEMS = "sent_items"
    const val TRANSFERRED_COUNT = "transferred_count"
    const val TOTAL_COUNT = "total_count"
    const val KEY_TOTAL = "total"
    const val KEY_LIST = "list"
    const val DONE_COUNT = "done_count"
    const val PERSON_IDS = "person_ids"
    const val ITEMS = "items"
    const val FINISHED = "finished"
    const val DONE = "done"
    const val TITLE = "title"
    const val TIME_TAKEN = "time_taken"
    const val PROGRESS = "progress"
    const val FLAG = "flag"
    const val FILE_PATH = "file_path"
    const val CURRENT_INDEX = "current_index"
    const val VISIBLE = "visible"
    const val STATUS_TEXT = "status_text"
    const val PREVIOUS = "previous"
    const val PERMISSIONS = "permissions"
    const val LIST = "list"
    const val FILES = "files"
    const val ESTIMATE = "estimate"
    const val DURATION = "duration"
    const val DONE_LIST = "done_list"
    const val CURRENT_ITEM = "current_item"
    const val KEY_TYPE = TYPE
    const val type = TYPE
    const val unit = UNIT
    const val ITEM_UNIT = UNIT
    const val lastUpdate = LAST_UPDATE
    const val progress = PROGRESS
    const val IS_SELECTED = SELECTED
    const val sentIds = SENT_ITEMS
    const val itemCount = COUNT
}
