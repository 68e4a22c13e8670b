package base

/**
 * Common base of the contacts cleaner's stored models (a [com.brabedor.module.contactcleanupcore.models.Contact]
 * is one); it carries no state of its own.
 */
abstract class ContentSlot
