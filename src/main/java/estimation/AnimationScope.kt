package estimation

/**
 * The sender dashboard's time estimation repository (SenderDashboardViewModel.timeEstimationRepo).
 * Its one member in use, estimatedTime, is read by SenderDashboardViewModel's init, which waits in
 * SenderDashboardViewModelPending; it comes with it.
 */
class AnimationScope
