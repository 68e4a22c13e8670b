package data

/** A reader of one kind of this device's data that a clone carries. */
interface DataReader
