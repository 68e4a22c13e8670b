package locking


/** The downloads screen's lock over its selection updates. */
