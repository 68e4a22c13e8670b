package app.activation.request

/**
 * An event of an activation-code or connection request, as the activation repository emits it:
 * the request started, failed or ended in an error, or its answer arrived.
 */
interface ActionMarker
