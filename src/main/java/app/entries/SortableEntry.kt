package app.entries

/**
 * One entry of a SortedItemList: it stands in the list where its key's order puts it, and prints
 * as its key and value.
 */
class SortableEntry(@JvmField val key: Key, @JvmField val value: Any?) {

    /** Where an entry goes: entries of a lower order come first. */
    class Key(@JvmField val order: Int)

    override fun toString(): String = "${key.order}: $value"
}
