package app.feature

/**
 * The capability selection's number formatter (CapabilityViewModel.numberFormatter). Its one call,
 * formatCount, is made by CapabilityViewModel.emitCompletedState, which waits in
 * CapabilityViewModelPending; it comes with it.
 */
class AppUtils
