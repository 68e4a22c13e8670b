package data

/**
 * Where the capability selection reads the installed applications from
 * (CapabilityViewModel.applicationRepository). Its one call, getApplications, is made by
 * CapabilityViewModel.loadApplicationList, which waits in CapabilityViewModelPending; it comes
 * with it.
 */
class ApplicationRepository
