package workdata

/**
 * Key under which typed values are stored.
 */
class TypedKey
