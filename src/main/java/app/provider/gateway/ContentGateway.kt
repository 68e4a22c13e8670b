package app.provider.gateway

/**
 * Access to the device's content providers.
 */
interface ContentGateway
