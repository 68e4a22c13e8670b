package components

/** A component definition. */
interface ComponentSpec
