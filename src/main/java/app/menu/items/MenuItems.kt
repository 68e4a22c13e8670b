package app.menu.items

// The contacts cleaner's menu and option rows, as the items of this package implement them. They
// stand for ListHeader.java, ListIcon.java, ListItem.java and ListRow.java, whose getters
// (getCount, getLevel) no item has and whose Java getters Kotlin properties can't override.

/** A merge option: its title between a leading and a trailing icon. */
interface ListHeader {
    val title: String
    val iconStart: Int
    val iconEnd: Int
}

/** A main menu entry: its title and one icon. */
interface ListIcon {
    val title: String
    val icon: Int
}

/** A backup and restore option: its title between a leading and a trailing icon. */
interface ListItem {
    val title: String
    val iconStart: Int
    val iconEnd: Int
}

/** A manual cleanup option: its title between a leading and a trailing icon. */
interface ListRow {
    val title: String
    val iconStart: Int
    val iconEnd: Int
}
