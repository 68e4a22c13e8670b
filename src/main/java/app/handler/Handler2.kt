package app.handler

/**
 * An effect that the history screen hands to its actions; an action checks which effect it got
 * (HistoryClearAction acts only on [EmptyHandler]).
 */
interface Handler2
