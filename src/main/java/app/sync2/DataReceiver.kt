package app.sync2

/** Receives the parts of a transferred MMS. */
interface DataReceiver
