/*
 * Dashboard action that carries a single Capability as its payload.
 */
package app.dashboard.ui

import app.format.units.Capability

class CapabilitySelectedAction(val capability: Capability) : DashboardAction
