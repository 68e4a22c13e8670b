package app.feedback

/** Marks a holder of the resources that the feedback screen reads. */
interface PowerValue
