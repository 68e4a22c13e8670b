package menu

/** A tap on the backup menu's item [item]. */
data class MenuEvent(val item: String)
