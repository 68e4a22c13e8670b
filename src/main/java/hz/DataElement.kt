package hz

/**
 * A value stored in a DataMap.
 */
interface DataElement
