package data

/**
 * Where the capability selection reads the installed applications from
 * (CapabilityViewModel.applicationRepository): the installed apps' repository that the share's
 * apps tab lists them with.
 */
typealias ApplicationRepository = core.ApplicationRepository
