package app.selection

/**
 * What the capability selection calculates the size of a capability's selected files with
 * (CapabilityViewModel.spaceCalculator). Its one call, calculateSize, is made by
 * CapabilityViewModel.launchUpdate, which waits in CapabilityViewModelPending; it comes with it.
 */
class DialogType
