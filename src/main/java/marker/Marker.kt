package marker

/** A marker value of the given kind, compared by identity. */
class Marker(@JvmField val kind: Int)
