package app.consent

import ads.mediation.ConsentEvent

/** The outcome of the consent check that the splash view model handles: Idle or ConsentSuccess. */
interface ConsentState : ConsentEvent
