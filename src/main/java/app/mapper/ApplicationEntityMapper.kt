package app.mapper

/**
 * Maps the received applications' records for the install screen, whose view model is given it;
 * nothing in it calls it yet.
 */
interface ApplicationEntityMapper
