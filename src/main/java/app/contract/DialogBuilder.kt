package app.contract

/** A route with its arguments filled in, ready to navigate to (what createRoute functions return). */
interface DialogBuilder : Destination
