package app.files

/**
 * A group of files of one type.
 * @param type The file type
 * @param files A list of files
 */
internal data class FileGroup(val type: Int, val files: List<AccountFile>)
