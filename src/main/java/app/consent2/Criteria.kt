package app.consent2

/**
 * An event of the consent screen that its state handler answers; [ConsentCriteria] asks to go on
 * past the consent screen.
 */
interface Criteria
