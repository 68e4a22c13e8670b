package app.contract

/**
 * A navigation node that may belong to a parent node.
 */
interface AnimationData
