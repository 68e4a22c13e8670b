package app.dashboard.ui

/**
 * An action of the sender dashboard, handled by [ActionHandler] (for example [CapabilityAction],
 * a tap on a capability).
 */
interface SenderDashboardAction
