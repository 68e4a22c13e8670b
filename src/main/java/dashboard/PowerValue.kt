package dashboard

/**
 * The sender dashboard's dialog provider (SenderDashboardViewModel.dialogProvider). Its one call,
 * show, is made by SenderDashboardViewModel.onDashboardCommand, which waits in
 * SenderDashboardViewModelPending; it comes with it.
 */
class PowerValue
