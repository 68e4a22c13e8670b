package stats

import app.contacts.ContactItem

/** The sending screen's rows, one per category; TransferEventCollector replaces its contents. */
class TransferStats : ArrayList<ContactItem>()
