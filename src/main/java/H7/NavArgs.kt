package H7

import c8.EntryDestination

/** The safe's entry screen's navigation arguments. */
data class EntryArgs(val destination: EntryDestination)

/** The file explorer's navigation arguments. */
data class FileExplorerArgs(val source: N7.FileExplorerSource)
