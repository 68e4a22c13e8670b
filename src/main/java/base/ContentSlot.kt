package base

/**
 * Common base of the contacts cleaner's stored models (a [com.brabedor.module.contactcleanupcore.models.Contact]
 * is one): the group it was put in while the cleaner groups them (contacts sharing a number or an email).
 */
abstract class ContentSlot {
    /** The group's id; -1 while in none. */
    var groupId: Int = -1

    val isInGroup: Boolean get() = groupId != -1
}
