/*
 * Names the capability for ActionHandler's permission check and picker flow.
 */
package app.dashboard.ui

import app.format.units.Capability

class CapabilityAction(val capability: Capability) : SenderDashboardAction
